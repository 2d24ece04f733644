/*
 * Puts CallActivity2 into the outgoing-call state by setting the call-out text, state 1 and zero
 * seconds, then restarting the timer and scheduling callTask with 300.
 */
package com.bravaren.lingyang.ui.activity;

import com.bravaren.business.R;

class CallActivity2ResetRunnable implements Runnable {
  final CallActivity2 activity;

  CallActivity2ResetRunnable(CallActivity2 activity) {
    this.activity = activity;
  }

  @Override
  public void run() {
    activity.tvTime.setText(activity.getString(R.string.call_out));

    activity.callState = 1;
    activity.callSeconds = 0;
    activity.updateCallButtons(false);
    activity.startCallTimer();
    activity.callHelper.schedule(300, activity.callTask);
    activity.isCallingOut = true;
  }
}
