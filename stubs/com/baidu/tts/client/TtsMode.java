// Stand-in for Baidu TTS's TtsMode (Baidu TTS SDK, vendor-only).
package com.baidu.tts.client;

public enum TtsMode {
    ONLINE, MIX
}
