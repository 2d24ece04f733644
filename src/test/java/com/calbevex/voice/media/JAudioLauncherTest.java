/*
 * Tests the Java voice path, with the launcher sending to a UDP socket on loopback that acts as
 * the far end. The first test checks both G.711 codecs found through Codecs.get, over every 16-bit
 * sample and every 8-bit code. The other tests push frames of a sine tone through launcher.send
 * and read the packets back with next(). They decode the RTP header fields by byte offset with u16
 * and u32. Each test gets a new socket and launcher in setUp, and tearDown stops the media and
 * closes the socket.
 */
package com.calbevex.voice.media;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.calbevex.voice.codecs.Codecs;

import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * The Java voice path without Android audio: codecs as VoiceCore looks them up, and the RTP the
 * launcher's sender puts on a local UDP socket. AudioRecord/AudioTrack capture and playback need
 * the Android host and are not covered here.
 */
public class JAudioLauncherTest {
    private DatagramSocket far;
    private JAudioLauncher launcher;
    private final short[] pcm = new short[JAudioLauncher.FRAME];

    @Before
    public void setUp() throws Exception {
        far = new DatagramSocket(0, InetAddress.getLoopbackAddress());
        // With the 2 s timeout, next() throws SocketTimeoutException instead of blocking when no
        // packet comes.
        far.setSoTimeout(2000);
        launcher = new JAudioLauncher(0, "127.0.0.1", far.getLocalPort(), Codecs.get(0));
        for (int i = 0; i < pcm.length; i++) {
            // A sine with a period of 20 samples and a peak of 8000, e.g. pcm[0] = 0 and pcm[5] =
            // 8000.
            pcm[i] = (short) (8000 * Math.sin(i * 2 * Math.PI / 20));
        }
    }

    @After
    public void tearDown() {
        launcher.stopMedia();
        far.close();
    }

    private byte[] next() throws Exception {
        DatagramPacket p = new DatagramPacket(new byte[1500], 1500);
        far.receive(p);
        // Copies only the received length, so packet sizes can be asserted.
        return java.util.Arrays.copyOf(p.getData(), p.getLength());
    }

    private static int u16(byte[] b, int i) {
        // Big-endian, as RTP fields are: bytes 0x01 0x02 give 258.
        return ((b[i] & 0xFF) << 8) | (b[i + 1] & 0xFF);
    }

    private static int u32(byte[] b, int i) {
        // Returns a Java int, so a set top bit gives a negative value. Sums like u32(a, 4) + 160
        // still compare right because int addition wraps the same way.
        return (u16(b, i) << 16) | u16(b, i + 2);
    }

    @Test
    public void g711RoundTripThroughCodecLookup() {
        // 18 is not registered, so the lookup gives null rather than a codec.
        assertNull(Codecs.get(18));
        for (int pt : new int[] {0, 8}) {
            Codecs.Codec codec = Codecs.get(pt).codec;
            assertEquals(pt, codec.number());
            byte[] enc = new byte[1];
            short[] dec = new short[1];
            for (int x = -32768; x <= 32767; x++) {
                codec.encode(new short[] {(short) x}, 1, enc, 0);
                codec.decode(enc, 0, 1, dec);
                // The tolerance grows with level as G.711 steps do: x = 1000 allows 62, and x =
                // 100 allows 16.
                assertTrue(pt + ": " + x + " -> " + dec[0], Math.abs(dec[0] - x) <= Math.max(16, Math.abs(x) / 16));
            }
            // every code decodes to a level that encodes back to it (mu-law's -0 becomes +0)
            for (int b = 0; b < 256; b++) {
                codec.decode(new byte[] {(byte) b}, 0, 1, dec);
                codec.encode(dec, 1, enc, 0);
                assertEquals(pt == 0 && b == 0x7F ? 0xFF : b, enc[0] & 0xFF);
            }
        }
        short[] silence = {0};
        byte[] enc = new byte[1];
        Codecs.get(0).codec.encode(silence, 1, enc, 0);
        assertEquals(0xFF, enc[0] & 0xFF);
        Codecs.get(8).codec.encode(silence, 1, enc, 0);
        // Zero encodes to 0xFF in mu-law and to 0xD5 in A-law. The mute check below relies on the
        // mu-law value.
        assertEquals(0xD5, enc[0] & 0xFF);
    }

    @Test
    public void senderPacketsAreRtpAndMuteSendsSilence() throws Exception {
        RtpStreamReceiver receiver = new RtpStreamReceiver(null, Codecs.get(0).codec);
        launcher.send(pcm.clone(), pcm.length);
        // Muting takes effect on the next send, so the first packet carries audio and the second
        // carries silence.
        launcher.muteMedia(true);
        launcher.send(pcm.clone(), pcm.length);
        byte[] a = next();
        byte[] b = next();
        // 12 header bytes plus one byte per G.711 sample of the frame.
        assertEquals(12 + 160, a.length);
        // 0x80 is RTP version 2 with no padding, extension or CSRCs. The next byte, 0, is marker
        // clear and payload type 0.
        assertEquals(0x80, a[0] & 0xFF);
        assertEquals(0, a[1] & 0xFF);
        // The sequence number rises by 1 modulo 65536 and the timestamp by the 160 samples of a
        // frame, while the SSRC stays the same.
        assertEquals((u16(a, 2) + 1) & 0xFFFF, u16(b, 2));
        assertEquals(u32(a, 4) + 160, u32(b, 4));
        assertEquals(u32(a, 8), u32(b, 8));
        short[] played = new short[1500];
        assertEquals(160, receiver.decode(a, a.length, played));
        for (int i = 0; i < pcm.length; i++) {
            assertTrue(Math.abs(played[i] - pcm[i]) <= 512);
        }
        for (int i = 12; i < b.length; i++) {
            assertEquals(0xFF, b[i] & 0xFF);
        }
        // tearDown calls stopMedia again, so stopping twice must not throw.
        launcher.stopMedia();
        try {
            // The launcher's socket is closed by now, so send must fail with an IOException.
            launcher.send(pcm, pcm.length);
            throw new AssertionError("socket still open after stopMedia");
        } catch (java.io.IOException expected) {
        }
    }

    @Test
    public void dtmfGoesAsTelephoneEventsInPlaceOfAudio() throws Exception {
        launcher.send(pcm, pcm.length);
        // The DTMF packets must reuse the timestamp the next audio packet would have had.
        int start = u32(next(), 4) + 160;
        assertTrue(launcher.sendDTMF('5'));
        for (int i = 0; i < JAudioLauncher.DTMF_FRAMES + 3; i++) {
            launcher.send(pcm, pcm.length);
            byte[] p = next();
            boolean end = i >= JAudioLauncher.DTMF_FRAMES;
            // 12 header bytes plus the 4-byte telephone-event payload: the event, the end bit with
            // the volume, and a 16-bit duration.
            assertEquals(16, p.length);
            // The marker bit is set only on the first packet of the event, and payload type 101 is
            // on all of them.
            assertEquals((i == 0 ? 0x80 : 0) | 101, p[1] & 0xFF);
            assertEquals(start, u32(p, 4));
            assertEquals(5, p[12]);
            // The last 3 packets repeat the end, each with the final duration.
            assertEquals(end, (p[13] & 0x80) != 0);
            // The duration grows by 160 per frame (i = 0 gives 160, i = 1 gives 320) and then
            // stays at 160 * DTMF_FRAMES.
            assertEquals(160 * Math.min(i + 1, JAudioLauncher.DTMF_FRAMES), u16(p, 14));
        }
        launcher.send(pcm, pcm.length);
        byte[] audio = next();
        // Audio resumes with payload type 0, with the marker bit masked out.
        assertEquals(0, audio[1] & 0x7F);
        // The timestamp advanced by 160 for each frame sent during the event, so the audio carries
        // on where it would have been.
        assertEquals(start + 160 * (JAudioLauncher.DTMF_FRAMES + 3), u32(audio, 4));
    }
}
