/*
 * Handles the reply to MainActivity's number query: a null reply and any error are ignored, and
 * only reply codes 1 and 2 act, sending the user back to login.
 */
package com.bravaren.lingyang.ui.activity;

import android.content.Intent;

import com.bravaren.lingyang.WApplication;
import com.bravaren.lingyang.api.ResultCallback;
import com.bravaren.lingyang.calllog.DBManager;
import com.bravaren.lingyang.common.ToastUtil;
import com.bravaren.lingyang.http.bean.NumQueryBean;

class BackEnterCallback implements ResultCallback<NumQueryBean> {
  final MainActivity activity;

  BackEnterCallback(MainActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onSuccess(NumQueryBean result) {
    if (result == null) {
      return;
    }
    // For codes 1 and 2 the server's message is toasted, stored SIP accounts are cleared and
    // restartToLogin runs before the password login screen opens in a new task.
    if (result.getCode() == 1 || result.getCode() == 2) {
      ToastUtil.showToast(result.getMsg());
      DBManager.getInstance().clearSipAccounts();
      WApplication.getInstance().restartToLogin();
      Intent intent = new Intent(activity, LoginWithPwdActivity.class);
      intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
      activity.startActivity(intent);
    }
  }

  @Override
  public void onError(String msg) {

  }
}
