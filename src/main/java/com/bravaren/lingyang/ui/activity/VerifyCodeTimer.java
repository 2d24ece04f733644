/*
 * Countdown for resending a verification code. Each tick writes the whole seconds left into
 * LoginActivity and shows them on the disabled get-code button. onFinish clears the countdown
 * state, restores the button text, re-enables it and unlocks the phone field again.
 */
package com.bravaren.lingyang.ui.activity;

import android.os.CountDownTimer;
import android.view.View;

class VerifyCodeTimer extends CountDownTimer {

	final LoginActivity activity;

	VerifyCodeTimer(LoginActivity activity, long millisInFuture, long countDownInterval) {
		super(millisInFuture, countDownInterval);
		this.activity = activity;
	}

	@Override
	public void onFinish() {
		activity.countingDown = false;
		activity.unusedCount = 0;
		activity.btnGetcode.setText("获取验证码");
		activity.btnGetcode.setEnabled(true);

		activity.ivDelPhone.setVisibility(View.VISIBLE);
		activity.etPhone.setEnabled(true);
	}

	@Override
	public void onTick(long millisUntilFinished) {
		// Integer division truncates: 59400 ms left gives 59, shown as 59 followed by the resend
		// text.
		activity.unusedCount = (int) (millisUntilFinished / 1000);
		activity.btnGetcode.setText(activity.unusedCount + "s后重新获取");
		activity.btnGetcode.setEnabled(false);

		activity.ivDelPhone.setVisibility(View.INVISIBLE);
	}
}
