/*
 * Turns the result of a list-add request into a toast: only a non-null, valid result shows the
 * success text, while an invalid or null result and any error show the same failure text.
 */
package com.bravaren.lingyang.ui.activity;

import com.bravaren.lingyang.api.ResultCallback;
import com.bravaren.lingyang.common.ToastUtil;
import com.bravaren.lingyang.http.data.BaseResult;

class BlackListResultCallback implements ResultCallback<BaseResult> {
	final BlackListActivity activity;

	BlackListResultCallback(BlackListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(BaseResult result) {
		if(result!=null&&result.isValid()) {
			ToastUtil.showToast("已加入白名单");
		} else {
			ToastUtil.showToast("加入白名单失败");
		}

	}

	@Override
	public void onError(String message) {
		ToastUtil.showToast("加入白名单失败");
	}
}
