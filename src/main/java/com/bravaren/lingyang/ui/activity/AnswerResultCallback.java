/*
 * Handles the reply to a request that changes the answer setting: a valid reply makes
 * AnswerActivity select the option captured at construction, and an invalid one toasts the server
 * message.
 */
package com.bravaren.lingyang.ui.activity;

import com.bravaren.lingyang.api.ResultCallback;
import com.bravaren.lingyang.common.ToastUtil;
import com.bravaren.lingyang.http.data.BaseResult;

class AnswerResultCallback implements ResultCallback<BaseResult> {
  final AnswerActivity activity;
  /**
   * The option the request asked for, applied only after the server confirms it.
   */
  final int option;

  AnswerResultCallback(AnswerActivity activity, int option) {
    this.activity = activity;
    this.option = option;
  }

  @Override
  public void onError(String message) {
  }

  @Override
  public void onSuccess(BaseResult result) {
    if(result != null && result.isValid()) {
      this.activity.selectSetting(this.option);
      return;
    } else if(result != null) {
      ToastUtil.showToast(result.getMsg());
    }
  }
}
