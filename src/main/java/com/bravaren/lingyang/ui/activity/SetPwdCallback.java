/*
 * Handles the password-change response for SetPwdActivity: a valid result shows a success toast
 * and closes the screen, an invalid one shows the server's message, and an error only dismisses
 * loading.
 */
package com.bravaren.lingyang.ui.activity;

import com.bravaren.lingyang.api.ResultCallback;
import com.bravaren.lingyang.common.ToastUtil;
import com.bravaren.lingyang.http.data.BaseResult;

class SetPwdCallback implements ResultCallback<BaseResult> {
    final SetPwdActivity setPwdActivity;

    SetPwdCallback(SetPwdActivity setPwdActivity) {
        this.setPwdActivity = setPwdActivity;
    }

    @Override
    public void onSuccess(BaseResult data) {
        if (data != null) {
            setPwdActivity.dismissLoading();
            if (data.isValid()) {
                ToastUtil.showToast("密码修改成功");
                setPwdActivity.finish();
            } else {
                ToastUtil.showToast(data.getMsg());
            }
        } else {
            // A null response only shows the generic failure toast.
            ToastUtil.showToast("密码修改失败");
        }
    }

    @Override
    public void onError(String msg) {
        setPwdActivity.dismissLoading();
    }
}
