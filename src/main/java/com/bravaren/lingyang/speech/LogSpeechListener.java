/*
 * Implements the speech synthesizer callbacks by turning start, finish and error events into log
 * lines; the progress and audio-data callbacks do nothing here. All output goes through the
 * protected log method, so a subclass can redirect every message by overriding it.
 */
package com.bravaren.lingyang.speech;

import android.util.Log;

import com.baidu.tts.client.SpeechError;
import com.baidu.tts.client.SpeechSynthesizerListener;

/**
 * 日志记录式回调类.直接打印。
 */
public class LogSpeechListener implements SpeechSynthesizerListener, SpeechEventMarker {

    private void logError(String msg) {
        log(msg, true);
    }

    private void logInfo(String msg) {
        log(msg, false);
    }

    @Override
    public void onSpeechStart(String utteranceId) {
        logInfo("播放开始回调, 序列号:" + utteranceId);
    }

    @Override
    public void onSpeechProgressChanged(String utteranceId, int progress) {

    }

    @Override
    public void onSpeechFinish(String utteranceId) {
        logInfo("播放结束回调, 序列号:" + utteranceId);
    }

    @Override
    public void onSynthesizeFinish(String utteranceId) {
        logInfo("合成结束回调, 序列号:" + utteranceId);
    }

    @Override
    public void onError(String utteranceId, SpeechError error) {
        // The error description, code and utterance id are joined into one line and logged at
        // error level; all other events log at info level.
        logError(
                "错误发生：" + error.description + "，错误编码：" + error.code + "，序列号:" + utteranceId);
    }

    @Override
    public void onSynthesizeDataArrived(String utteranceId, byte[] data, int engineType) {

    }

    @Override
    public void onSynthesizeStart(String utteranceId) {
        logInfo("准备开始合成,序列号:" + utteranceId);
    }

    protected void log(String logMsg, boolean isError) {
        if (isError) {
            Log.e("MessageListener", logMsg);
        } else {
            Log.i("MessageListener", logMsg);
        }
    }

}
