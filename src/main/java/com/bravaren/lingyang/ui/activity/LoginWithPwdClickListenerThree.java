/*
 * Passes debounced clicks on a bound LoginWithPwdActivity view to onViewClicked, so quick double
 * taps reach the activity only once.
 */
package com.bravaren.lingyang.ui.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class LoginWithPwdClickListenerThree extends DebouncingOnClickListener {
    final LoginWithPwdActivity_ViewBinding binding;
    final LoginWithPwdActivity activity;

    LoginWithPwdClickListenerThree(LoginWithPwdActivity_ViewBinding binding, LoginWithPwdActivity activity) {
        this.binding = binding;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        // The view is handed over unchanged so the activity can tell which control fired.
        activity.onViewClicked(view);
    }
}
