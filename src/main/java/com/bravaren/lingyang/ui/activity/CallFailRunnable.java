/*
 * Handles an outgoing call that did not connect. It stops the ring, dispatches event 303, plays a
 * close sound and shows a failure alert whose button ends the call.
 */
package com.bravaren.lingyang.ui.activity;

import com.bravaren.business.R;
import com.bravaren.lingyang.common.AppUtils;
import com.bravaren.lingyang.ui.view.CustomDialog;

class CallFailRunnable implements Runnable {
  final CallActivity2 activity;

  CallFailRunnable(CallActivity2 activity) {
    this.activity = activity;
  }

  @Override
  public void run() {
    // callState is static and shared, so a call in any other state is left untouched.
    if (CallActivity2.callState != CallActivity2.STATE_OUTGOING) {
      return;
    }
    activity.voiceCore.stopRing();
    activity.coreHub.dispatchEvent(303, null);
    AppUtils.playAudio(R.raw.qav_video_close, activity.speakerOn);
    CustomDialog.createAlertDialog(activity,
        activity.getString(R.string.dialog_title_alert),
        activity.getString(R.string.alert_call_fail),
        activity.getString(R.string.dialog_btn_sure),
        new CallFailDialogListener(activity),
        null, null, false);
  }
}
