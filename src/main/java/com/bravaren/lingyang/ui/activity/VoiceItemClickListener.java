package com.bravaren.lingyang.ui.activity;

import android.view.View;

import com.bravaren.lingyang.http.bean.Voice2text;

class VoiceItemClickListener implements View.OnClickListener {
  final CallActivity2 activity;

  VoiceItemClickListener(CallActivity2 activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View v) {
    // The view tag must hold an Integer index into voiceList; a null entry skips playback.
    int position = (int) v.getTag();
    activity.clickedVoice = (Voice2text) activity.voiceList.get(position);
    if (activity.clickedVoice == null) return;
    activity.playClickedVoice();
  }
}
