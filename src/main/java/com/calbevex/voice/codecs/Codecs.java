package com.calbevex.voice.codecs;

/**
 * Codecs of the Java voice path (JAudioLauncher), looked up by RTP payload type as
 * SettingsStore.getCodecs() lists them ("0 8"): G.711 PCMU (0) and PCMA (8), 8 kHz, one byte a sample.
 */
public class Codecs {
    private static final Codec PCMU = new Codec(0);
    private static final Codec PCMA = new Codec(8);

    /**
     * The codec map for a negotiated payload type, or null when the Java path has no such codec.
     */
    public static Map get(int payloadType) {
        Codec codec = payloadType == 0 ? PCMU : payloadType == 8 ? PCMA : null;
        return codec == null ? null : new Map(codec);
    }

    /**
     * The codec chosen for a call, handed to VoiceCore.start.
     */
    public static class Map {
        public final Codec codec;

        Map(Codec codec) {
            this.codec = codec;
        }
    }

    /**
     * G.711: 16-bit linear PCM to and from 8-bit mu-law (PCMU) or A-law (PCMA).
     */
    public static class Codec {
        private final int number;

        Codec(int number) {
            this.number = number;
        }

        /** RTP payload type. */
        public int number() {
            return number;
        }

        /** Encodes n samples of pcm into out from offset off. */
        public void encode(short[] pcm, int n, byte[] out, int off) {
            for (int i = 0; i < n; i++) {
                out[off + i] = number == 0 ? ulaw(pcm[i]) : alaw(pcm[i]);
            }
        }

        /** Decodes n bytes of in from offset off into pcm. */
        public void decode(byte[] in, int off, int n, short[] pcm) {
            for (int i = 0; i < n; i++) {
                pcm[i] = number == 0 ? ulawToPcm(in[off + i]) : alawToPcm(in[off + i]);
            }
        }

        // Segment (exponent) of a magnitude: the highest set bit among bits 14..8 gives 7..1, else 0.
        private static int segment(int s) {
            int exp = 7;
            for (int mask = 0x4000; (s & mask) == 0 && exp > 0; mask >>= 1) {
                exp--;
            }
            return exp;
        }

        private static byte ulaw(short sample) {
            int s = sample;
            int sign = s < 0 ? 0x80 : 0;
            if (s < 0) {
                s = -s;
            }
            s = Math.min(s, 32635) + 0x84;
            int exp = segment(s);
            return (byte) ~(sign | (exp << 4) | ((s >> (exp + 3)) & 0x0F));
        }

        private static short ulawToPcm(byte b) {
            int u = ~b & 0xFF;
            int t = (((u & 0x0F) << 3) + 0x84) << ((u & 0x70) >> 4);
            return (short) ((u & 0x80) != 0 ? 0x84 - t : t - 0x84);
        }

        private static byte alaw(short sample) {
            int s = sample;
            int sign = s >= 0 ? 0x80 : 0;
            if (s < 0) {
                s = -s - 1;
            }
            int exp = segment(s);
            int mantissa = (s >> (exp == 0 ? 4 : exp + 3)) & 0x0F;
            return (byte) ((sign | (exp << 4) | mantissa) ^ 0x55);
        }

        private static short alawToPcm(byte b) {
            int a = (b ^ 0x55) & 0xFF;
            int exp = (a & 0x70) >> 4;
            int t = (a & 0x0F) << 4;
            t = exp == 0 ? t + 8 : (t + 0x108) << (exp - 1);
            return (short) ((a & 0x80) != 0 ? t : -t);
        }
    }
}
