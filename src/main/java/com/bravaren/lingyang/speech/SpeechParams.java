/*
 * Holds the inputs for one synthesis request: the text, app credentials, engine mode, extra
 * parameter map and callback listener. These are set once in the constructor and never reassigned,
 * and the map reference is stored as passed rather than copied.
 */
package com.bravaren.lingyang.speech;

import com.baidu.tts.client.SpeechSynthesizerListener;
import com.baidu.tts.client.TtsMode;

import java.util.Map;

public class SpeechParams {
    private String text;
    private String appId;
    private String appKey;
    private Map<String, String> params;
    private TtsMode ttsMode;

    private SpeechSynthesizerListener listener;

    public SpeechParams(String text, String appId, String appKey, TtsMode ttsMode,
                        Map<String, String> params,
                        SpeechSynthesizerListener listener) {
        this.text = text;
        this.appId = appId;
        this.appKey = appKey;
        this.ttsMode = ttsMode;
        this.params = params;

        this.listener = listener;
    }

    public String getText() {
        return text;
    }

    public String getAppId() {
        return appId;
    }

    public Map<String, String> getParams() {
        return params;
    }

    public String getAppKey() {
        return appKey;
    }

    public TtsMode getTtsMode() {
        return ttsMode;
    }
}
