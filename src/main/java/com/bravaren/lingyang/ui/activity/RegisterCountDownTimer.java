/*
 * Countdown for the verification-code button on the registration screen. Each tick shows the
 * remaining seconds and locks the phone field, and finishing unlocks it and restores the button.
 */
package com.bravaren.lingyang.ui.activity;

import android.os.CountDownTimer;
import android.view.View;

class RegisterCountDownTimer extends CountDownTimer {
  final RegisterActivity activity;

  RegisterCountDownTimer(final RegisterActivity activity, long millisInFuture, long countDownInterval) {
    super(millisInFuture, countDownInterval);
    this.activity = activity;
  }

  @Override
  public void onFinish() {
    activity.counting = false;
    activity.retryCount = 0;
    activity.btnGetcode.setText("获取验证码");
    activity.btnGetcode.setEnabled(true);
    activity.ivDelPhone.setVisibility(View.VISIBLE);
    activity.etPhone.setEnabled(true);
    // Register button state is recomputed because counting and retryCount have changed.
    activity.updateRegisterButton();
  }

  @Override
  public void onTick(long millisUntilFinished) {
    // Integer division truncates: 59400 ms left gives 59, shown as "59s".
    activity.retryCount = (int) (millisUntilFinished / 1000);
    activity.btnGetcode.setText(activity.retryCount + "s");
    activity.btnGetcode.setEnabled(false);
    activity.etPhone.setEnabled(false);
    activity.ivDelPhone.setVisibility(View.INVISIBLE);
    activity.updateRegisterButton();
  }
}
