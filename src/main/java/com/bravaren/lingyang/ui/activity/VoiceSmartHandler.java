package com.bravaren.lingyang.ui.activity;

import android.os.Handler;
import android.os.Message;

import com.bravaren.lingyang.common.AppLog;

/**
 * Receives the speech-synthesis messages SpeechManager posts (HandlerSpeechListener: what 0 a
 * status line in obj, 1 progress in arg1, 2 engine type in arg1) and logs the status lines.
 */
class VoiceSmartHandler extends Handler {
  final VoiceSmartActivity activity;

  VoiceSmartHandler(VoiceSmartActivity activity) {
    this.activity = activity;
  }

  @Override
  public void handleMessage(Message msg) {
    if (msg.what == 0 && msg.obj != null) {
      AppLog.info("VoiceSmartActivity", msg.obj.toString());
    }
  }
}
