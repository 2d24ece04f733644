package com.bravaren.lingyang.ui.activity;

import android.view.View;

import com.calbevex.sip.SipConfig;

class CallFailDialogListener implements View.OnClickListener {
  final CallFailRunnable task;

  CallFailDialogListener(CallFailRunnable task) {
    this.task = task;
  }

  @Override
  public void onClick(View v) {
    // Confirming the call-failure dialog hangs up with the normal end reason.
    CallActivity2.hangUp(task.activity, SipConfig.reasonNormalEnd);
  }
}
