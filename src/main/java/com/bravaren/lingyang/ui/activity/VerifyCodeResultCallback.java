/*
 * Handles the response to requesting a verification code. Code 200 starts the resend countdown and
 * shows the success string. Code 1 shows a fixed message, other codes show the server message, and
 * a null result shows the failure string.
 */
package com.bravaren.lingyang.ui.activity;

import com.bravaren.business.R;
import com.bravaren.lingyang.api.ResultCallback;
import com.bravaren.lingyang.common.ToastUtil;
import com.bravaren.lingyang.http.data.BaseResult;

class VerifyCodeResultCallback implements ResultCallback<BaseResult> {

	final LoginActivity activity;

	VerifyCodeResultCallback(LoginActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(BaseResult result) {
		if (result != null) {
			if (result.getCode() == 200) {
				// 60 * 1000 is 60000 ms, a sixty-second countdown.
				activity.startCountDown(60 * 1000);
				ToastUtil.showToast(R.string.txt_http_respose_verifycode_getsuccess);
			} else if (result.getCode() == 1) {
				ToastUtil.showToast("用户未注册");
			} else {
				ToastUtil.showToast(result.getMsg());
			}
		} else {
			ToastUtil.showToast(R.string.txt_http_respose_verifycode_getfail);
		}
	}

	@Override
	public void onError(String message) {
	}
}
