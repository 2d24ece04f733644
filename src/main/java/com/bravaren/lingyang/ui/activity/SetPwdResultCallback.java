/*
 * Handles the response to setting a password. A valid result shows a success toast and finishes
 * login through handleLoginResult. An invalid one shows the server message.
 */
package com.bravaren.lingyang.ui.activity;

import com.bravaren.lingyang.api.ResultCallback;
import com.bravaren.lingyang.common.ToastUtil;
import com.bravaren.lingyang.http.data.BaseResult;

class SetPwdResultCallback implements ResultCallback<BaseResult> {

	final LoginActivity activity;

	SetPwdResultCallback(LoginActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(BaseResult result) {
		// Only a non-null result dismisses the loading indicator; a null result just shows the
		// failure toast.
		if (result != null) {
			activity.dismissLoading();
			if (result.isValid()) {
				ToastUtil.showToast("密码设置成功");
				activity.handleLoginResult();
			} else {
				ToastUtil.showToast(result.getMsg());
			}
		} else {
			ToastUtil.showToast("密码设置失败");
		}
	}

	@Override
	public void onError(String message) {
		// An error dismisses the indicator and shows no message.
		activity.dismissLoading();
	}
}
