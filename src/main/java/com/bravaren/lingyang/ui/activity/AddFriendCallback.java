/*
 * Turns the reply to an add-friend request into a toast, and on a valid result also dispatches
 * CoreHub event 214 with a null payload.
 */
package com.bravaren.lingyang.ui.activity;

import com.bravaren.lingyang.api.ResultCallback;
import com.bravaren.lingyang.common.ToastUtil;
import com.bravaren.lingyang.core.CoreHub;
import com.bravaren.lingyang.http.data.BaseResult;

class AddFriendCallback implements ResultCallback<BaseResult> {
    final AddFriendActivity activity;

    AddFriendCallback(AddFriendActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(BaseResult result) {
        // A null result shows the fixed add-failure text, while a result that is present but not
        // valid shows the server's own message.
        if (result != null) {
            if (result.isValid()) {
                ToastUtil.showToast("添加成功");
                CoreHub.getInstance().dispatchEvent(214, null);
            } else {
                ToastUtil.showToast(result.getMsg());
            }
        } else {
            ToastUtil.showToast("添加失败");
        }
    }

    @Override
    public void onError(String msg) {

    }
}
