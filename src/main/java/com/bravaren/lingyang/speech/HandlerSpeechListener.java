/*
 * Extends the logging listener so that each log line and some synthesis events are also posted to
 * a Handler for its thread to process. Message what 0 carries the text plus a newline, what 1
 * carries the playback percent in arg1, and what 2 carries the engine type in arg1.
 */
package com.bravaren.lingyang.speech;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

/**
 * 通过Handler转发回调消息。
 */
public class HandlerSpeechListener extends LogSpeechListener {

    private Handler handler;

    public HandlerSpeechListener(Handler handler) {
        this.handler = handler;
    }

    @Override
    protected void log(String logMsg, boolean isError) {
        logWithWhat(logMsg, isError, 0);
    }

    @Override
    public void onSpeechProgressChanged(String utteranceId, int percent) {
        // With a null handler these events are dropped, while logWithWhat still logs through the
        // parent.
        if (handler != null) {
            handler.sendMessage(handler.obtainMessage(1, percent, 0));
        }
    }

    @Override
    public void onSynthesizeDataArrived(String utteranceId, byte[] data, int engineType) {
        if (handler != null) {
            handler.sendMessage(handler.obtainMessage(2, engineType, 0));
        }
    }

    protected void logWithWhat(String logMsg, boolean isError, int what) {
        super.log(logMsg, isError);
        if (handler != null) {
            Message message = Message.obtain();
            message.what = what;
            message.obj = logMsg + "\n";
            handler.sendMessage(message);
            Log.i("UiMessageListener", logMsg);
        }
    }

}
