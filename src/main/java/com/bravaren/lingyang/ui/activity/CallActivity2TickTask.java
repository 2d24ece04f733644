package com.bravaren.lingyang.ui.activity;

import java.util.TimerTask;

/**
 * Runs on the timer's own thread, so UI work is handed to timeHandler as message 0.
 */
class CallActivity2TickTask extends TimerTask {
  final CallActivity2 activity;

  CallActivity2TickTask(CallActivity2 activity) {
    this.activity = activity;
  }

  @Override
  public void run() {
    activity.timeHandler.sendEmptyMessage(0);
  }
}
