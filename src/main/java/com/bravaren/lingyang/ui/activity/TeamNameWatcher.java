package com.bravaren.lingyang.ui.activity;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

/**
 * Keeps RegisterActivity.teamName in step with the team-number field, shows its clear icon while
 * it has text and updates the register button.
 */
class TeamNameWatcher implements TextWatcher {
  final RegisterActivity activity;

  TeamNameWatcher(RegisterActivity activity) {
    this.activity = activity;
  }

  @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

  @Override public void onTextChanged(CharSequence s, int start, int before, int count) {}

  @Override
  public void afterTextChanged(Editable s) {
    activity.teamName = s.toString().trim();
    activity.ivDelTeamname.setVisibility(TextUtils.isEmpty(s) ? View.GONE : View.VISIBLE);
    activity.updateRegisterButton();
  }
}
