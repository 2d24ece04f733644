package com.bravaren.lingyang.ui.activity;

import android.view.View;

import com.bravaren.lingyang.http.bean.Voice2text;

class CallVoiceTagClickListener implements View.OnClickListener {
  final CallActivity2 activity;

  CallVoiceTagClickListener(CallActivity2 activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View v) {
    // The view tag must hold an Integer index into voiceTexts; a null entry skips playback.
    int position = (int) v.getTag();
    activity.selectedVoice = (Voice2text) activity.voiceTexts.get(position);
    if (activity.selectedVoice == null) return;
    activity.playVoice();
  }
}
