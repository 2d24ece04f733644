/*
 * A click opens the device vendor's permission settings for MainActivity; any Exception thrown by
 * that call is caught and its stack trace printed rather than passed on.
 */
package com.bravaren.lingyang.ui.activity;

import android.view.View;

import com.bravaren.lingyang.common.PermissionUtils;

class MainSettingsClickListener implements View.OnClickListener {
  final MainActivity activity;

  MainSettingsClickListener(MainActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View v) {
    try {
      PermissionUtils.openVendorPermissionSettings(activity);
    } catch (Exception e) {
      e.printStackTrace();
    }
  }
}
