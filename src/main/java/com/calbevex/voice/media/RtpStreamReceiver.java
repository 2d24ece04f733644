package com.calbevex.voice.media;

import android.content.Context;
import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioTrack;

import com.calbevex.voice.codecs.Codecs;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;

/**
 * Receiving half of the Java voice path: reads RTP packets of the call's codec from the launcher's
 * socket, decodes them and plays them on the voice-call stream. Also holds the audio route state
 * VoiceCore shares with the launcher.
 */
public class RtpStreamReceiver extends Thread {
    /** AudioManager mode VoiceCore.setAudioMode last chose; the same choice reaches JAudioLauncher.setMode as its flag. */
    public static int audioMode = AudioManager.MODE_NORMAL;

    private final DatagramSocket socket;
    private final Codecs.Codec codec;
    private volatile boolean running = true;

    RtpStreamReceiver(DatagramSocket socket, Codecs.Codec codec) {
        this.socket = socket;
        this.codec = codec;
    }

    static AudioManager audioManager() {
        return (AudioManager) AudioDeviceAndroid._context.getSystemService(Context.AUDIO_SERVICE);
    }

    /**
     * Routes call audio to (true) or away from (false) a Bluetooth headset over SCO.
     */
    public static void enableBluetooth(boolean on) {
        AudioManager am = audioManager();
        if (on) {
            am.startBluetoothSco();
        } else {
            am.stopBluetoothSco();
        }
        am.setBluetoothScoOn(on);
    }

    @Override
    public void run() {
        int min = AudioTrack.getMinBufferSize(8000, AudioFormat.CHANNEL_OUT_MONO,
                AudioFormat.ENCODING_PCM_16BIT);
        AudioTrack track = new AudioTrack(AudioManager.STREAM_VOICE_CALL, 8000,
                AudioFormat.CHANNEL_OUT_MONO, AudioFormat.ENCODING_PCM_16BIT,
                Math.max(min, 3200), AudioTrack.MODE_STREAM);
        track.play();
        byte[] buf = new byte[1500];
        short[] pcm = new short[buf.length];
        DatagramPacket packet = new DatagramPacket(buf, buf.length);
        try {
            while (running) {
                socket.receive(packet);
                int n = decode(buf, packet.getLength(), pcm);
                if (n > 0) {
                    track.write(pcm, 0, n);
                }
            }
        } catch (IOException e) {
            // the launcher closed the socket
        } finally {
            track.stop();
            track.release();
        }
    }

    /**
     * Decodes the payload of an RTP packet (RFC 3550) of this codec into pcm and returns the
     * sample count; other packets (other payload types, e.g. telephone-events) give 0.
     */
    int decode(byte[] b, int len, short[] pcm) {
        if (len < 12 || (b[0] & 0xC0) != 0x80 || (b[1] & 0x7F) != codec.number()) {
            return 0;
        }
        int off = 12 + 4 * (b[0] & 0x0F);
        if ((b[0] & 0x10) != 0 && len >= off + 4) {
            off += 4 + 4 * (((b[off + 2] & 0xFF) << 8) | (b[off + 3] & 0xFF));
        }
        if ((b[0] & 0x20) != 0) {
            len -= b[len - 1] & 0xFF;
        }
        int n = len - off;
        if (n <= 0) {
            return 0;
        }
        codec.decode(b, off, n, pcm);
        return n;
    }

    void halt() {
        running = false;
    }
}
