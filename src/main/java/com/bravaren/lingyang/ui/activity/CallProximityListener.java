/*
 * Reacts to the proximity sensor during a call: near disables viewTouch and, while the screen is
 * on, shows the viewBlack cover; far holds the wake lock again, enables touches and removes the
 * cover.
 */
package com.bravaren.lingyang.ui.activity;

import android.view.View;

import com.bravaren.lingyang.common.ProximitySensor;

class CallProximityListener implements ProximitySensor.ProximityListener {
  final CallActivity2 activity;

  CallProximityListener(CallActivity2 activity) {
    this.activity = activity;
  }

  @Override
  public void onNear() {
    activity.viewTouch.setEnabled(false);
    if (activity.powerManager.isScreenOn()) {
      activity.viewBlack.setVisibility(View.VISIBLE);
    }
  }

  @Override
  public void onFar() {
    activity.wakeLockHelper.setWakeLockHeld(true);
    activity.viewTouch.setEnabled(true);
    if (activity.viewBlack.getVisibility() == View.VISIBLE) {
      activity.viewBlack.setVisibility(View.GONE);
    }
  }
}
