/*
 * Finishes a card call once the server confirms the card was sent: it shows a toast, then dials
 * the number captured at construction, either through the phone (clearing the fragment's number)
 * or through the fragment's callNumber. A failed result shows the server's message, and a null
 * result does nothing.
 */
package com.bravaren.lingyang.ui.fragment;

import com.bravaren.lingyang.api.ResultCallback;
import com.bravaren.lingyang.common.AppUtils;
import com.bravaren.lingyang.common.ToastUtil;
import com.bravaren.lingyang.http.data.BaseResult;

class SendCardCallback implements ResultCallback<BaseResult> {
   private final TextVoiceItemClickListener listener;
   /**
    * Taken from sbNumber when the request is made, so edits on the dial pad afterwards do not
    * change which number is called.
    */
   private final String markedNumber;
    SendCardCallback(TextVoiceItemClickListener textVoiceItemClickListener) {
        this.listener=textVoiceItemClickListener;
        this.markedNumber=textVoiceItemClickListener.markedListCallback.fragment.sbNumber.toString();
    }
    @Override
    public void onSuccess(BaseResult result) {
        if (result != null) {
            if (result.isSuccess()) {
                ToastUtil.showToast("已发送名片");
                if (listener.markedListCallback.localCall) {
                    // Dials the number taken when the request was made, then clears sbNumber through the fragment.
                    AppUtils.callPhone(listener.markedListCallback.fragment.activity, markedNumber);
                    listener.markedListCallback.fragment.clearNumber ();
                }else{
                    listener.markedListCallback.fragment.callNumber( markedNumber ,null);
                }
            } else {
                ToastUtil.showToast(result.getMsg());
            }
        }
    }

    @Override
    public void onError(String exception) {

    }
}
