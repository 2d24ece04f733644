/*
 * Reacts to a template picked in the marked-list dialog by saving the template oid and the current
 * dial number in UserPrefs. It then either asks the server to mark the call before a phone call,
 * or dispatches event 812 and opens the in-app call.
 */
package com.bravaren.lingyang.ui.fragment;

import android.view.View;

import com.bravaren.lingyang.api.ApiClient;
import com.bravaren.lingyang.common.UserPrefs;
import com.bravaren.lingyang.core.CoreHub;
import com.bravaren.lingyang.http.bean.SelTextVoiceResult;

import java.util.ArrayList;

class TextVoiceItemClickListener implements View.OnClickListener {
    final MarkedListCallback markedListCallback;
    final ArrayList textVoices;

    TextVoiceItemClickListener(MarkedListCallback markedListCallback, ArrayList<SelTextVoiceResult.DataBean.TextVoice> textVoices) {
        this.markedListCallback = markedListCallback;
        this.textVoices=textVoices;
    }

    @Override
    public void onClick(View v) {
        // Reads the item's tag as its index into textVoices.
        int position = (int) v.getTag();
        SelTextVoiceResult.DataBean.TextVoice textVoice = (SelTextVoiceResult.DataBean.TextVoice) textVoices.get(position);
        if (textVoice != null) {
            //模板oid
            String oid = textVoice.getOid()+"";
           final String number = markedListCallback.fragment.sbNumber.toString();
            UserPrefs.setCardOid(oid);
            UserPrefs.setCardAcceptNum(number);
            // A local call marks first and dials in SendCardCallback; otherwise the call screen
            // opens and core event 812 sends the stored card.
            if (markedListCallback.localCall) {//拨打走标记成功后再拨打
                //标记
                ApiClient.signCall(oid, number, new SendCardCallback(this), "");
            } else {
                CoreHub.getInstance().dispatchEvent(812, null);
                markedListCallback.fragment.callNumber( markedListCallback.fragment.sbNumber.toString () ,null);
            }
        }
    }
}
