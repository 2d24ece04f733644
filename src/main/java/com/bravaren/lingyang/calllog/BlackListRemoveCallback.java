/*
 * Handles the reply to a blacklist or whitelist removal. On a valid result it shows a success
 * toast and, only when the request type is 1, removes the contact from the manager's blacklist by
 * equality; other types change no local list. Null or invalid results and errors show a failure
 * toast.
 */
package com.bravaren.lingyang.calllog;

import com.bravaren.lingyang.api.ResultCallback;
import com.bravaren.lingyang.common.ToastUtil;
import com.bravaren.lingyang.http.data.BaseResult;
import com.bravaren.lingyang.http.data.contact.FirewallMember;

class BlackListRemoveCallback implements ResultCallback<BaseResult> {
    final BlackListManager manager;
    final int type;
    final FirewallMember contact;

    BlackListRemoveCallback(BlackListManager manager, int type, FirewallMember contact) {
        this.manager = manager;
        this.type = type;
        this.contact = contact;
    }

    @Override
    public void onError(String message) {
        ToastUtil.showToast("移除失败");
    }

    @Override
    public void onSuccess(BaseResult result) {
        if (result != null && result.isValid()) {
            if (this.type == 1)
                this.manager.blackList.remove(this.contact);
            ToastUtil.showToast("移除成功");
        } else {
            ToastUtil.showToast("移除失败");
        }
    }
}
