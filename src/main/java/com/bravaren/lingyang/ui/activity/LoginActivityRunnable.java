/*
 * Calls the LoginActivity's loginByPhone when run, so that call can be handed to anything that
 * accepts a Runnable.
 */
package com.bravaren.lingyang.ui.activity;

class LoginActivityRunnable implements Runnable{
    final LoginActivity activity;

    LoginActivityRunnable(LoginActivity activity){
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.loginByPhone();
    }
}
