package com.bravaren.lingyang.speech;

import android.os.Handler;

import com.baidu.tts.client.TtsMode;
import com.bravaren.lingyang.ui.activity.VoiceSmartActivity;

import java.util.HashMap;
import java.util.Map;

/**
 * Text-to-speech for the voice assistant: init sets up a SpeechEngine whose events reach the
 * activity's handler through HandlerSpeechListener; speak reads a reply aloud.
 */
public class SpeechManager {
    /** Baidu TTS credentials, issued by Baidu to the app's operator. */
    private static final String APP_ID = "YOUR_BAIDU_TTS_APP_ID";
    private static final String API_KEY = "YOUR_BAIDU_TTS_API_KEY";
    private static final String SECRET_KEY = "YOUR_BAIDU_TTS_SECRET_KEY";

    private static SpeechManager instance;
    private SpeechEngine engine;

    public static synchronized SpeechManager getInstance() {
        if (instance == null) {
            instance = new SpeechManager();
        }
        return instance;
    }

    public void init(VoiceSmartActivity activity, Handler handler) {
        // speaker 0 (female voice), volume, speed and pitch at their middle values
        Map<String, String> params = new HashMap<>();
        params.put("per", "0");
        params.put("vol", "5");
        params.put("spd", "5");
        params.put("pit", "5");
        HandlerSpeechListener listener = new HandlerSpeechListener(handler);
        engine = new SpeechEngine(activity.getApplicationContext(), listener, SECRET_KEY,
                new SpeechParams(null, APP_ID, API_KEY, TtsMode.ONLINE, params, listener), handler);
    }

    public void speak(String text) {
        if (engine != null) {
            engine.speak(text);
        }
    }

    public void release() {
        if (engine != null) {
            engine.release();
            engine = null;
        }
    }
}
