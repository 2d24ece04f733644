/*
 * Requests the overlay (SYSTEM_ALERT_WINDOW) permission through XXPermissions with a callback that
 * ignores the result. If the request throws, it opens the general system settings screen instead.
 */
package com.bravaren.lingyang.ui.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.hjq.permissions.XXPermissions;

class SystemAlertWindowClickListener implements View.OnClickListener {
  final MainActivity mainActivity;
  final Context context;

  SystemAlertWindowClickListener(MainActivity activity, Context context) {
    this.mainActivity = activity;
    this.context = context;
  }

  @Override
  public void onClick(View v) {
    // The request is built from the stored context, while the fallback starts from mainActivity.
    try {
      PermissionNoopCallback callback = new PermissionNoopCallback(this);
      XXPermissions.with(context).permission(Manifest.permission.SYSTEM_ALERT_WINDOW).request(callback);
    } catch (Exception e) {
      // fall back to the system settings screen
      Intent mIntent = new Intent("android.settings.SETTINGS");
      mainActivity.startActivity(mIntent);
    }
  }
}
