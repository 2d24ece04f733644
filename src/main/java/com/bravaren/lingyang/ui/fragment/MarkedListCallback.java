/*
 * Handles the marked-template list fetched for card calls. A successful, non-empty list opens a
 * selection dialog whose items go to TextVoiceItemClickListener, an empty list asks the user to
 * set a template first, and any other result is ignored. The callback carries the fragment that
 * asked and whether the call will use the phone dialler.
 */
package com.bravaren.lingyang.ui.fragment;

import com.bravaren.lingyang.api.ResultCallback;
import com.bravaren.lingyang.common.ToastUtil;
import com.bravaren.lingyang.http.bean.SelTextVoiceResult;
import com.bravaren.lingyang.ui.view.CustomDialog;

import java.util.ArrayList;

import mlxy.utils.CollectionUtils;

class MarkedListCallback implements ResultCallback<SelTextVoiceResult> {
    final CallFragment fragment;
    /**
     * True when the call goes through the phone's own dialler after marking.
     */
    final boolean localCall;

    MarkedListCallback(final CallFragment fragment, boolean b) {
        this.fragment = fragment;
        this.localCall = b;
    }

    @Override
    public void onSuccess(SelTextVoiceResult result) {
        if (result != null && result.isSuccess() && result.getData() != null) {
            final ArrayList<SelTextVoiceResult.DataBean.TextVoice> textVoices = (ArrayList<SelTextVoiceResult.DataBean.TextVoice>) result.getData().getRows();
            if (CollectionUtils.isNotEmpty(textVoices)) {
                CustomDialog.createMarkedListDialog(fragment.activity, textVoices, new TextVoiceItemClickListener
                        (this,textVoices), null, true);
            } else {
                ToastUtil.showToast("请在发现页面设置模板");
            }
        }
    }

    @Override
    public void onError(String exception) {

    }
}
