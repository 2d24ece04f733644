package com.bravaren.lingyang.ui.activity;

import com.bravaren.lingyang.common.AppLog;

import java.io.File;

class  AiVoiceSelectCallback extends b.c.a.c.d_2 {
        AiVoiceSelectCallback(CallAiResultListener listener) {
        super();
        callActivity = listener;
    }

    final CallAiResultListener callActivity;

    /**
     * Only logs the result together with the listener activity's aiStartWord; skipped when response or
     * response.a() is null.
     */
    @Override
    public void b(b.c.a.i.f_2<File> response) {
        if (response != null && response.a()!=null) {
            AppLog.log("CallActivity","selAiVoicefilename=="+response.a()+"--aiTxt"+callActivity.activity.aiStartWord);
        }

    }
}
