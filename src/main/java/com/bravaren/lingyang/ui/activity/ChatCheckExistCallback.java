/*
 * Handles the response to a number existence check: if the server reports the number exists, the
 * stored view is passed back into the activity's onToolbarClick; otherwise a toast gives the
 * reason.
 */
package com.bravaren.lingyang.ui.activity;

import android.view.View;

import com.bravaren.lingyang.api.ResultCallback;
import com.bravaren.lingyang.common.ToastUtil;
import com.bravaren.lingyang.http.bean.CheckExistResultBean;

class ChatCheckExistCallback implements ResultCallback<CheckExistResultBean> {
  final ChatActivity activity;

  final View view;

  ChatCheckExistCallback(ChatActivity activity, View view) {
    this.activity = activity;
    this.view = view;
  }

  @Override
  public void onError(String error) {
    ToastUtil.showToast(error);
  }

  @Override
  public void onSuccess(CheckExistResultBean result) {
    // A null result produces no feedback at all.
    if (result != null) {
      if (result.isSuccess()) {
        // Only exist == 1 counts as present; missing data or any other value shows the
        // invalid-number toast.
        if (result.getData() != null && result.getData().getExist() == 1) {
          activity.onToolbarClick(view);
        } else {
          ToastUtil.showToast("无效号码，请确认");
        }
      } else {
        ToastUtil.showToast(result.getMsg());
      }
    }
  }
}
