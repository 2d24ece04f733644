package com.bravaren.lingyang.common;

import android.content.Context;
import android.os.Handler;

import org.json.JSONObject;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Recognition parameters of one asr.start for VoiceSmartActivity. putParams adds them to the
 * activity's map; a RecognitionTask then turns the full set into the result text on a worker
 * thread and posts this builder to the handler as message 100, where getResult() reads it.
 */
public class AsrParamsBuilder {
    final Handler handler;
    private final boolean offline;
    /** Set by RecognitionTask once the run is done, like finished. */
    String status = "未开始";
    boolean finished;
    private String result = "";

    public AsrParamsBuilder(Context context, Handler handler, boolean offline) {
        this.handler = handler;
        this.offline = offline;
    }

    public void putParams(Map<String, Object> params) {
        params.put("pid", 1537); // Mandarin, input model
        params.put("disable-punctuation", true); // so "退出" comes back without a full stop
        params.put("accept-audio-data", false);
        new Thread(new RecognitionTask(this, new LinkedHashMap<>(params))).start();
    }

    void handleResult(Map map) {
        result = (offline ? "离线" : "在线") + "识别参数：" + new JSONObject(map);
    }

    public String getResult() {
        return result;
    }
}
