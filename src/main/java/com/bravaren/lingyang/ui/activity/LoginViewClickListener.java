/*
 * Forwards debounced clicks from views bound to LoginWithPwdActivity into that activity's
 * onViewClicked, and keeps references to both the activity and its view binding.
 */
package com.bravaren.lingyang.ui.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class LoginViewClickListener extends DebouncingOnClickListener {
  final LoginWithPwdActivity activity;
  final LoginWithPwdActivity_ViewBinding binding;

  LoginViewClickListener(LoginWithPwdActivity_ViewBinding binding, LoginWithPwdActivity activity) {
    this.binding = binding;
    this.activity = activity;
  }

  @Override
  public void doClick(View v) {
    activity.onViewClicked(v);
  }
}
