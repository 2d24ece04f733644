/*
 * As a Runnable, runs one synthesis for a SpeechEngine, then sets the engine's finished flag and
 * posts a message to the given Handler with what 100 and the engine as its object.
 */
package com.bravaren.lingyang.speech;

import android.os.Handler;
import android.os.Message;

class SynthesisTask implements Runnable {

    final SpeechEngine owner;
    final SpeechParams params;
    final Handler handler;

    SynthesisTask(SpeechEngine engine, SpeechParams params, Handler handler) {
        owner = engine;
        this.params = params;
        this.handler = handler;
    }

    @Override
    public void run() {
        SpeechEngine engine = owner;
        engine.runSynthesis(params); /* 执行合成 */
        owner.finished = true;
        synchronized (engine) {
            /* 通知合成完成 */
            Message msg = handler.obtainMessage(100, engine);
            handler.sendMessage(msg);
        }
    }
}
