package com.bravaren.lingyang.ui.activity;

import java.util.TimerTask;

/**
 * Runs on the timer's own thread, so UI work is handed to callHandler as message 0.
 */
class CallActivity2TickTask extends TimerTask {
  final CallActivity2 activity;

  CallActivity2TickTask(CallActivity2 activity) {
    this.activity = activity;
  }

  @Override
  public void run() {
    activity.callHandler.sendEmptyMessage(0);
  }
}
