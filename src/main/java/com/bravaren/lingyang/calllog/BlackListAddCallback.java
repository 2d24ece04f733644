/*
 * Handles the server's reply to a blacklist add request. On a valid result it appends the contact
 * to the manager's in-memory list and shows a success toast. A null or invalid result, or a
 * transport error, shows a failure toast.
 */
package com.bravaren.lingyang.calllog;

import com.bravaren.lingyang.api.ResultCallback;
import com.bravaren.lingyang.common.ToastUtil;
import com.bravaren.lingyang.http.data.BaseResult;
import com.bravaren.lingyang.http.data.contact.FirewallMember;

class BlackListAddCallback implements ResultCallback<BaseResult> {
    final BlackListManager manager;
    final FirewallMember contact;

    BlackListAddCallback(BlackListManager manager, FirewallMember contact) {
        this.manager = manager;
        this.contact = contact;
    }

    @Override
    public void onError(String message) {
        ToastUtil.showToast("加入黑名单失败");
    }

    @Override
    public void onSuccess(BaseResult result) {
        if (result != null && result.isValid()) {
            this.manager.getBlackList().add(this.contact);
            ToastUtil.showToast("已加入黑名单");
        } else {
            ToastUtil.showToast("加入黑名单失败");
        }
    }
}
