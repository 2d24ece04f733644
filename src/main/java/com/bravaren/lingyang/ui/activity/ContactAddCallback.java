/*
 * Shows the outcome of an add-contact request started from ContactInfoClickListener as a toast: a
 * success text on a valid result and the server's message on an invalid one.
 */
package com.bravaren.lingyang.ui.activity;

import com.bravaren.lingyang.api.ResultCallback;
import com.bravaren.lingyang.common.ToastUtil;
import com.bravaren.lingyang.http.data.BaseResult;

class ContactAddCallback implements ResultCallback<BaseResult> {
    final ContactInfoClickListener owner;

    ContactAddCallback(ContactInfoClickListener owner) {
        this.owner = owner;
    }
    @Override
    public void onSuccess(BaseResult result) {
        // A null result falls through to the same fixed add-failure text that onError shows, so
        // the user sees a message in either case.
        if (result != null) {
            if (result.isValid()) {
                ToastUtil.showToast("添加成功");
            } else {
                ToastUtil.showToast(result.getMsg());
            }
        } else {
            ToastUtil.showToast("添加失败");
        }
    }

    /**
     * A failed request shows a failure toast.
     */
    @Override
    public void onError(String msg) {
        ToastUtil.showToast("添加失败");
    }
}
