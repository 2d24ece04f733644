/*
 * Confirm-button handler for the call-failure alert built by CallFailRunnable. It ends the call
 * with SipConfig.reasonNormalEnd.
 */
package com.bravaren.lingyang.ui.activity;

import android.view.View;

import com.calbevex.sip.SipConfig;

class CallFailDialogListener implements View.OnClickListener {
  final CallActivity2 activity;

  CallFailDialogListener(CallActivity2 activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View v) {
    activity.endCall(SipConfig.reasonNormalEnd);
  }
}
