// Stand-in for Baidu TTS's SpeechError (Baidu TTS SDK, vendor-only).
package com.baidu.tts.client;

public class SpeechError {
    public int code;
    public String description;

    SpeechError(int code, String description) {
        this.code = code;
        this.description = description;
    }
}
