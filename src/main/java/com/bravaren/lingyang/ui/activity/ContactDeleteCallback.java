/*
 * Handles the reply to deleting the contact shown in ContactInfoActivity. On a valid result it
 * dispatches CoreHub event 213 with that contact, then event 214 with no payload.
 */
package com.bravaren.lingyang.ui.activity;

import com.bravaren.lingyang.api.ResultCallback;
import com.bravaren.lingyang.common.ToastUtil;
import com.bravaren.lingyang.core.CoreHub;
import com.bravaren.lingyang.http.data.BaseResult;

class ContactDeleteCallback implements ResultCallback<BaseResult> {
    final ContactInfoClickListener owner;

    ContactDeleteCallback(ContactInfoClickListener owner) {
        this.owner = owner;
    }
    @Override
    public void onSuccess(BaseResult result) {
        if (result != null) {
            if (result.isValid()) {
                CoreHub.getInstance().dispatchEvent(213, owner.activity.contact);
                CoreHub.getInstance().dispatchEvent(214, null);
            }
            // The server's message is shown for valid and invalid results alike, and only a null
            // result or an error shows the fixed delete-failure text.
            ToastUtil.showToast(result.getMsg());
        } else {
            ToastUtil.showToast("删除失败");
        }
    }

    @Override
    public void onError(String msg) {
        ToastUtil.showToast("删除失败");
    }
}
