/*
 * Reports the outcome of a verification code request by toast. It shows a success string when the
 * result is valid, the server's message when it is invalid, and a failure string when no result
 * arrives.
 */
package com.bravaren.lingyang.ui.activity;

import com.bravaren.business.R;
import com.bravaren.lingyang.api.ResultCallback;
import com.bravaren.lingyang.common.ToastUtil;
import com.bravaren.lingyang.http.data.BaseResult;

class RegisterCodeCallback implements ResultCallback<BaseResult> {
  final RegisterActivity activity;

  RegisterCodeCallback(RegisterActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onSuccess(BaseResult result) {
    if (result != null) {
      if (result.isValid()) {
        ToastUtil.showToast(R.string.txt_http_respose_verifycode_getsuccess);
      } else {
        ToastUtil.showToast(result.getMsg());
      }
    } else {
      ToastUtil.showToast(R.string.txt_http_respose_verifycode_getfail);
    }
  }

  /**
   * A request error shows no toast here.
   */
  @Override
  public void onError(String error) {
  }
}
