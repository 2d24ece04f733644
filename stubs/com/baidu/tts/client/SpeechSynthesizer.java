// Stand-in for Baidu TTS's SpeechSynthesizer (Baidu TTS SDK, vendor-only; its synthesis cloud and native
// engine are absent here): settings are taken, and each speak ends with onError on the listener, on the
// main thread, as no engine can synthesize.
package com.baidu.tts.client;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class SpeechSynthesizer {
    private static final SpeechSynthesizer INSTANCE = new SpeechSynthesizer();
    private static final int ERROR_NO_ENGINE = -1;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private SpeechSynthesizerListener listener;
    private int utterances;

    public static SpeechSynthesizer getInstance() {
        return INSTANCE;
    }

    public void setContext(Context context) {
    }

    public void setSpeechSynthesizerListener(SpeechSynthesizerListener listener) {
        this.listener = listener;
    }

    public int setAppId(String appId) {
        return 0;
    }

    public int setApiKey(String apiKey, String secretKey) {
        return 0;
    }

    public int setParam(String key, String value) {
        return 0;
    }

    public int initTts(TtsMode mode) {
        return 0;
    }

    public int speak(String text) {
        final String utteranceId = String.valueOf(utterances++);
        final SpeechSynthesizerListener target = listener;
        if (target != null) {
            handler.post(() -> target.onError(utteranceId, new SpeechError(ERROR_NO_ENGINE, "no speech synthesis engine or service")));
        }
        return 0;
    }

    public void release() {
        listener = null;
    }
}
