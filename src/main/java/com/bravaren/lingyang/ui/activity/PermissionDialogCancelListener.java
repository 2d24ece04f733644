/*
 * Click handler that only clears the from-login flag in UserPrefs; unlike the confirm handler it
 * opens no screen.
 */
package com.bravaren.lingyang.ui.activity;

import android.view.View;

import com.bravaren.lingyang.common.UserPrefs;

class PermissionDialogCancelListener implements View.OnClickListener {
  final MainActivity activity;

  PermissionDialogCancelListener(MainActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View v) {
    UserPrefs.setFromLogin(false);
  }
}
