package com.bravaren.lingyang.ui.activity;

import android.view.View;

import com.tpermission.NotificationSettings;

/**
 * "Open" button of the notification-permission dialog: shows this app's notification settings.
 */
class NotificationSettingsClickListener implements View.OnClickListener {
  final MainActivity activity;

  NotificationSettingsClickListener(MainActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View v) {
    NotificationSettings.open(activity);
  }
}
