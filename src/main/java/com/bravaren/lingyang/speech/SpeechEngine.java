package com.bravaren.lingyang.speech;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;

import com.baidu.tts.client.SpeechSynthesizer;
import com.baidu.tts.client.SpeechSynthesizerListener;

import java.util.Map;

/**
 * Wraps the Baidu SpeechSynthesizer. The constructor sets it up on a worker thread
 * (SynthesisTask), which sets finished and posts what 100 to the handler when done; speak works
 * only after that.
 */
public class SpeechEngine {
    volatile boolean finished;

    private final SpeechSynthesizer synthesizer = SpeechSynthesizer.getInstance();
    private final Context context;
    private final SpeechSynthesizerListener listener;
    private final String secretKey;

    SpeechEngine(Context context, SpeechSynthesizerListener listener, String secretKey, SpeechParams params, Handler handler) {
        this.context = context;
        this.listener = listener;
        this.secretKey = secretKey;
        new Thread(new SynthesisTask(this, params, handler)).start();
    }

    /** Gives the synthesizer the credentials, mode and settings, then speaks params' text if any. */
    void runSynthesis(SpeechParams params) {
        synthesizer.setContext(context);
        synthesizer.setSpeechSynthesizerListener(listener);
        synthesizer.setAppId(params.getAppId());
        synthesizer.setApiKey(params.getAppKey(), secretKey);
        for (Map.Entry<String, String> entry : params.getParams().entrySet()) {
            synthesizer.setParam(entry.getKey(), entry.getValue());
        }
        synthesizer.initTts(params.getTtsMode());
        if (!TextUtils.isEmpty(params.getText())) {
            synthesizer.speak(params.getText());
        }
    }

    /** Text asked for while the set-up is still running is not spoken. */
    void speak(String text) {
        if (finished) {
            synthesizer.speak(text);
        }
    }

    void release() {
        synthesizer.release();
    }
}
