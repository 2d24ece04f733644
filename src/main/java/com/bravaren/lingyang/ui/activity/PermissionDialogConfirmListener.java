/*
 * Clears the from-login flag in UserPrefs, then opens PermissionListActivity from MainActivity;
 * the flag is cleared first so it is already false when that screen starts.
 */
package com.bravaren.lingyang.ui.activity;

import android.content.Intent;
import android.view.View;

import com.bravaren.lingyang.common.UserPrefs;

class PermissionDialogConfirmListener implements View.OnClickListener {
  final MainActivity activity;

  PermissionDialogConfirmListener(MainActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View v) {
    UserPrefs.setFromLogin(false);
    activity.startActivity(new Intent(activity, PermissionListActivity.class));
  }
}
