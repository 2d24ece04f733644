/*
 * Click handler that closes the password login activity by calling finish on it and changes
 * nothing else.
 */
package com.bravaren.lingyang.ui.activity;

import android.view.View;

class LoginCancelClickListener implements View.OnClickListener {

	final LoginWithPwdActivity activity;

	LoginCancelClickListener(LoginWithPwdActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
