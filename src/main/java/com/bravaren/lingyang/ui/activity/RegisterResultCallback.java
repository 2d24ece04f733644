/*
 * Handles the registration response. A valid result immediately logs in with the registered phone
 * number, passing LoginResultCallback3 so it can reach this activity. An invalid result shows the
 * server message, while an error or a null result shows the fixed registration-failed string.
 */
package com.bravaren.lingyang.ui.activity;

import com.bravaren.business.R;
import com.bravaren.lingyang.api.ApiClient;
import com.bravaren.lingyang.api.ResultCallback;
import com.bravaren.lingyang.common.ToastUtil;
import com.bravaren.lingyang.http.data.BaseResult;

class RegisterResultCallback implements ResultCallback<BaseResult> {
  final RegisterActivity activity;

  RegisterResultCallback(RegisterActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onError(String error) {
    ToastUtil.showToast(R.string.txt_http_respose_regcustom_fail);
  }

  @Override
  public void onSuccess(BaseResult result) {
    if (result != null) {
      if (result.isValid()) {
        // phoneNumber is read from the activity when the response arrives, not when the request
        // was sent.
        ApiClient.loginByAccount(activity.phoneNumber, "_debug_", new LoginResultCallback3(this), "");
      } else {
        ToastUtil.showToast(result.getMsg());
      }
    } else {
      ToastUtil.showToast(R.string.txt_http_respose_regcustom_fail);
    }
  }
}
