/*
 * A click on the attached view ends the current call through CallActivity2.endCall, with
 * SipConfig's normal-end reason.
 */
package com.bravaren.lingyang.ui.activity;

import android.view.View;

import com.calbevex.sip.SipConfig;

class CallActivity2SpeakerClickListener implements View.OnClickListener {
  final CallActivity2 activity;

  CallActivity2SpeakerClickListener(CallActivity2 activity) {
    this.activity = activity;
  }

  @Override public void onClick(View view) {
    activity.endCall(SipConfig.reasonNormalEnd);
  }
}
