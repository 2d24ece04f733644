/*
 * Sends the microphone to the far end as RTP packets and starts a RtpStreamReceiver on the same
 * UDP socket for the return audio. The constructor binds the socket and picks random starts for
 * the SSRC, sequence number and timestamp. startMedia then launches the receiver and a capture
 * thread that calls send once per frame it reads. sendDTMF only arms state that send uses up on
 * later frames, so digits go out only while media runs. stopMedia clears the running flag, halts
 * the receiver and closes the shared socket.
 */
package com.calbevex.voice.media;

import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioRecord;
import android.media.MediaRecorder;

import com.calbevex.voice.codecs.Codecs;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetSocketAddress;
import java.net.SocketException;
import java.util.Arrays;
import java.util.Random;

/**
 * Java voice path used when the native engine is absent: RTP over UDP (RFC 3550) with the call's
 * G.711 codec, 20 ms frames at 8 kHz. A sender thread captures with AudioRecord; RtpStreamReceiver
 * plays the far end. DTMF goes as RFC 4733 telephone-events (payload type 101, as
 * SipConfig.dtmfPayloadType offers it) in place of the audio frames while a digit lasts.
 */
public class JAudioLauncher implements MediaLauncher {
    /**
     * With one G.711 byte per sample, a full audio packet is 12 header bytes plus 160 payload
     * bytes, the size of out.
     */
    static final int FRAME = 160;
    static final int DTMF_PAYLOAD = 101;
    /** Tone frames of a digit (240 ms); the end packet follows three times. */
    static final int DTMF_FRAMES = 12;
    /**
     * A key's index in this string is its telephone-event code: '*' is 10, '#' is 11, and 'A' to
     * 'D' are 12 to 15.
     */
    private static final String DTMF_KEYS = "0123456789*#ABCD";

    private final InetSocketAddress remote;
    private final Codecs.Codec codec;
    private DatagramSocket socket;
    private RtpStreamReceiver receiver;
    private Thread sender;
    private volatile boolean running;
    private volatile boolean muted;
    private final byte[] out = new byte[12 + FRAME];
    private final int ssrc;
    private int seq;
    private int timestamp;
    private int dtmfEvent;
    /**
     * -1 while no digit is being sent; otherwise the number of DTMF packets already sent for the
     * current digit, 0 up to DTMF_FRAMES + 2.
     */
    private int dtmfFrame = -1;
    /**
     * Every packet of one digit carries the timestamp taken when the digit began.
     */
    private int dtmfTimestamp;

    public JAudioLauncher(int localPort, String remoteIp, int remotePort, Codecs.Map map) {
        Random random = new Random();
        ssrc = random.nextInt();
        seq = random.nextInt(0x10000);
        timestamp = random.nextInt();
        codec = map.codec;
        remote = new InetSocketAddress(remoteIp, remotePort);
        try {
            socket = new DatagramSocket(localPort);
        } catch (SocketException e) {
            // A null socket makes startMedia return false.
            socket = null;
        }
    }

    @Override
    public boolean startMedia() {
        // Refuses to start when binding failed or media is already running.
        if (socket == null || running) {
            return false;
        }
        running = true;
        receiver = new RtpStreamReceiver(socket, codec);
        receiver.start();
        sender = new Thread("RtpStreamSender") {
            @Override
            public void run() {
                capture();
            }
        };
        sender.start();
        return true;
    }

    private void capture() {
        int min = AudioRecord.getMinBufferSize(8000, AudioFormat.CHANNEL_IN_MONO,
                AudioFormat.ENCODING_PCM_16BIT);
        AudioRecord record = new AudioRecord(MediaRecorder.AudioSource.VOICE_COMMUNICATION, 8000,
                AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT, Math.max(min, 3200));
        record.startRecording();
        short[] pcm = new short[FRAME];
        try {
            while (running) {
                // n may be less than FRAME; send encodes and sends only n samples.
                int n = record.read(pcm, 0, FRAME);
                if (n > 0) {
                    send(pcm, n);
                }
            }
        } catch (IOException e) {
            // socket closed by stopMedia
        } finally {
            record.stop();
            record.release();
        }
    }

    /**
     * Sends one captured frame as an RTP packet: silence while muted, or the current DTMF
     * telephone-event instead of the audio while a digit is being sent.
     */
    synchronized void send(short[] pcm, int n) throws IOException {
        int len;
        if (dtmfFrame >= 0) {
            // Duration grows by FRAME per packet and is capped at DTMF_FRAMES frames: frame 0
            // gives 160, frame 11 gives 1920, and frames 12 to 14 repeat 1920.
            int duration = FRAME * Math.min(dtmfFrame + 1, DTMF_FRAMES);
            // The marker bit is set only on the first packet of a digit.
            header(DTMF_PAYLOAD, dtmfFrame == 0, dtmfTimestamp);
            out[12] = (byte) dtmfEvent;
            // From frame 12 on, the end bit 0x80 is set; the low bits carry volume 10.
            out[13] = (byte) ((dtmfFrame >= DTMF_FRAMES ? 0x80 : 0) | 10);
            out[14] = (byte) (duration >> 8);
            out[15] = (byte) duration;
            len = 16;
            // After 12 tone packets and 3 end packets the digit is done, and the next frame is
            // audio again.
            if (++dtmfFrame == DTMF_FRAMES + 3) {
                dtmfFrame = -1;
            }
        } else {
            if (muted) {
                Arrays.fill(pcm, 0, n, (short) 0);
            }
            header(codec.number(), false, timestamp);
            codec.encode(pcm, n, out, 12);
            len = 12 + n;
        }
        // The timestamp also advances during DTMF, so audio after the digit stays on the media
        // clock.
        timestamp += n;
        socket.send(new DatagramPacket(out, len, remote));
    }

    private void header(int payloadType, boolean marker, int ts) {
        out[0] = (byte) 0x80;
        out[1] = (byte) ((marker ? 0x80 : 0) | payloadType);
        out[2] = (byte) (seq >> 8);
        out[3] = (byte) seq;
        // The sequence number wraps at 16 bits.
        seq = (seq + 1) & 0xFFFF;
        for (int i = 0; i < 4; i++) {
            // The timestamp goes into bytes 4 to 7 and the SSRC into bytes 8 to 11, each
            // big-endian.
            out[4 + i] = (byte) (ts >> (24 - 8 * i));
            out[8 + i] = (byte) (ssrc >> (24 - 8 * i));
        }
    }

    @Override
    public synchronized boolean sendDTMF(char c) {
        int event = DTMF_KEYS.indexOf(Character.toUpperCase(c));
        // Unknown keys are refused, and so is a new digit while one is still going out.
        if (event < 0 || dtmfFrame >= 0) {
            return false;
        }
        dtmfEvent = event;
        dtmfTimestamp = timestamp;
        dtmfFrame = 0;
        return true;
    }

    @Override
    public boolean muteMedia(boolean mute) {
        muted = mute;
        // Returns the new mute state, not a success flag.
        return mute;
    }

    @Override
    public boolean stopMedia() {
        running = false;
        // The null checks cover stopMedia called before startMedia, or after a failed bind.
        if (receiver != null) {
            receiver.halt();
        }
        if (socket != null) {
            socket.close();
        }
        return true;
    }

    @Override
    public void setMode(boolean inCall) {
        // The mode that was set before is discarded.
        speakerMedia(inCall ? AudioManager.MODE_IN_CALL : AudioManager.MODE_NORMAL);
    }

    /** Sets the AudioManager mode and returns the one before. */
    @Override
    public int speakerMedia(int mode) {
        AudioManager am = RtpStreamReceiver.audioManager();
        int old = am.getMode();
        am.setMode(mode);
        return old;
    }

    @Override
    public void setSpeaker(boolean on) {
        RtpStreamReceiver.audioManager().setSpeakerphoneOn(on);
    }

    @Override
    public void bluetoothMedia() {
        RtpStreamReceiver.enableBluetooth(true);
    }
}
