package com.bravaren.lingyang.ui.activity;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Keeps RegisterActivity.verifyCode in step with the code field and updates the register button.
 */
class VerifyCodeWatcher implements TextWatcher {
  final RegisterActivity activity;

  VerifyCodeWatcher(RegisterActivity activity) {
    this.activity = activity;
  }

  @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

  @Override public void onTextChanged(CharSequence s, int start, int before, int count) {}

  @Override
  public void afterTextChanged(Editable s) {
    activity.verifyCode = s.toString().trim();
    activity.updateRegisterButton();
  }
}
