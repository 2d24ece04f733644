/*
 * Task that calls loginByPwd on the held activity when whatever handler or executor it is given
 * runs it.
 */
package com.bravaren.lingyang.ui.activity;

class LoginPasswordRunnable implements Runnable{
	final LoginWithPwdActivity activity;

	LoginPasswordRunnable(LoginWithPwdActivity activity){
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.loginByPwd();
	}
}
