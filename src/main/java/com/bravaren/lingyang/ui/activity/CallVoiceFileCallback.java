/*
 * Logs the value returned by the response's a() together with the activity's aiStartWord when the
 * response and that value are both non-null; otherwise it does nothing and changes no state.
 */
package com.bravaren.lingyang.ui.activity;

import b.c.a.c.d_2;
import b.c.a.i.f_2;

import com.bravaren.lingyang.common.AppLog;

import java.io.File;

class CallVoiceFileCallback extends d_2 {
  final CallActivity2 activity;

  CallVoiceFileCallback(CallActivity2 activity) {
    this.activity = activity;
  }

  @Override
  public void b(f_2<File> response) {
    if(response != null && response.a() != null) {
      AppLog.warn("CallActivity", "selAiVoicefilename==" + response.a() + "--aiTxt" + this.activity.aiStartWord);
      return;
    }

  }
}
