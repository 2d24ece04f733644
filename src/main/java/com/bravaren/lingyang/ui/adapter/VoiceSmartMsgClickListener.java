/*
 * On a row click, starts CallActivity2 with the adapter's context, null as the second argument and
 * the voice smart message's number.
 */
package com.bravaren.lingyang.ui.adapter;

import android.view.View;

import com.bravaren.lingyang.http.bean.VoiceSmartMsg;
import com.bravaren.lingyang.ui.activity.CallActivity2;

class VoiceSmartMsgClickListener implements View.OnClickListener {
    final AdapterVoiceSmartMsgs adapter;
    final VoiceSmartMsg msg;

    VoiceSmartMsgClickListener(AdapterVoiceSmartMsgs adapter, VoiceSmartMsg msg) {
        this.adapter = adapter;
        this.msg = msg;
    }

    @Override public void onClick(View v) {
        CallActivity2.start(adapter.context, null, msg.getNumber());
    }
}
