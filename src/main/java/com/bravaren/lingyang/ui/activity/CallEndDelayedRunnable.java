package com.bravaren.lingyang.ui.activity;

import com.calbevex.sip.SipConfig;

/**
 * Retries a call-end event (304) that arrived while CallActivity2.callEndEnabled was false; the
 * original reason is not kept, so the retry reports a normal end.
 */
class CallEndDelayedRunnable implements Runnable {
  final CallActivity2 activity;

  CallEndDelayedRunnable(CallActivity2 activity) {
    this.activity = activity;
  }

  @Override
  public void run() {
    activity.handleUIEvent(null, 304, SipConfig.reasonNormalEnd);
  }
}
