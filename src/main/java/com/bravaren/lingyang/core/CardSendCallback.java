/*
 * Callback for sending a card. On a non-null result it shows a fixed confirmation toast when the
 * result reports success, or the result's message otherwise.
 */
package com.bravaren.lingyang.core;

import com.bravaren.lingyang.api.ResultCallback;
import com.bravaren.lingyang.common.ToastUtil;
import com.bravaren.lingyang.http.data.BaseResult;

class CardSendCallback implements ResultCallback<BaseResult> {

    final DataCore owner;

    CardSendCallback(DataCore owner) {
        this.owner = owner;
    }

    @Override
    public void onSuccess(BaseResult result) {
        // A null result shows no toast.
        if (result != null) {
            if (result.isSuccess()) {
                ToastUtil.showToast("已发送名片");
            } else {
                ToastUtil.showToast(result.getMsg());
            }
        }
    }

    /**
     * A failure gives the user no feedback.
     */
    @Override
    public void onError(String errorMsg) {

    }
}
