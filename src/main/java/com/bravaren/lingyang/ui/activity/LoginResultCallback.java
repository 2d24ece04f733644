/*
 * Handles the login response. A code of 200 stores the data on LoginActivity. A zero updatePwd
 * then switches the form to the password panel; any other value continues with handleLoginResult.
 * Other codes show the server message, and errors show their text.
 */
package com.bravaren.lingyang.ui.activity;

import android.view.View;

import com.bravaren.lingyang.api.ResultCallback;
import com.bravaren.lingyang.common.ToastUtil;
import com.bravaren.lingyang.http.resultbean.LoginResult;

class LoginResultCallback implements ResultCallback<LoginResult> {

	final LoginActivity activity;

	LoginResultCallback(LoginActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(LoginResult result) {
		// The loading indicator is dismissed for every result, null or not.
		activity.dismissLoading();
		// A null result shows nothing beyond the dismissed indicator.
		if (result != null) {

			if (result.getCode() == 200) {
				activity.loginData = result.getData();

				// Here tvOrder is made INVISIBLE, so it keeps its layout space. In this document,
				// handleLoginResult is otherwise reached from SetPwdResultCallback after a valid
				// password-set response.
				if (activity.loginData.getUpdatePwd() == 0) {
					//未设置密码
					activity.rlCode.setVisibility(View.GONE);
					activity.tvOrder.setVisibility(View.INVISIBLE);
					activity.rlPwd.setVisibility(View.VISIBLE);
				} else {
					activity.handleLoginResult();
				}
			} else {
				ToastUtil.showToast(result.getMsg());
			}
		}
	}

	@Override
	public void onError(String message) {
		activity.dismissLoading();
		ToastUtil.showToast(message);
	}
}
