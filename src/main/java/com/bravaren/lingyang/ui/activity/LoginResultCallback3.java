/*
 * Logs in right after a successful registration. A valid result carrying data saves the login info
 * in the application, opens MainActivity flagged as coming from registration, finishes the
 * register screen and marks the app as logged in. Both invalid results and missing data show the
 * same login-failed toast.
 */
package com.bravaren.lingyang.ui.activity;

import android.content.Intent;

import com.bravaren.lingyang.WApplication;
import com.bravaren.lingyang.api.ResultCallback;
import com.bravaren.lingyang.common.ToastUtil;
import com.bravaren.lingyang.http.resultbean.LoginInfoResult;

class LoginResultCallback3 implements ResultCallback<LoginInfoResult> {
  final RegisterResultCallback owner;

  LoginResultCallback3(RegisterResultCallback owner) {
    this.owner = owner;
  }

  @Override
  public void onError(String error) {
  }

  @Override
  public void onSuccess(LoginInfoResult result) {
    if (result.isValid()) {
      LoginInfoResult.LoginInfo data = result.getData();
      if (data != null) {
        ToastUtil.showToast("注册成功");
        WApplication.getInstance().saveLoginInfo(data);
        Intent mainIntent = new Intent(owner.activity, MainActivity.class);
        // MainActivity can read fromRegPage to tell that this launch follows registration.
        mainIntent.putExtra("fromRegPage", true);
        owner.activity.startActivity(mainIntent);
        owner.activity.finish();
        // finish() only schedules the activity's end, so this line still runs and the flag is set.
        WApplication.getInstance().setLoggedIn(true);
      } else {
        ToastUtil.showToast("登录失败");
      }
    } else {
      ToastUtil.showToast("登录失败");
    }
  }
}
