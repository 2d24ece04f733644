/*
 * Selects a voice from the activity's voiceList by the clicked view's Integer tag, then refreshes
 * the title bar. Negative tags are ignored.
 */
package com.bravaren.lingyang.ui.activity;

import android.view.View;

class BaiduVoiceItemClickListener implements View.OnClickListener {
  final BaiduVoiceDescActivity activity;

  BaiduVoiceItemClickListener(BaiduVoiceDescActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View v) {
    int position = (int) v.getTag();
    if (position < 0) {
      return;
    }
    activity.currentVoice = activity.voiceList.get(position);
    // A null entry still overwrites currentVoice but skips the title refresh.
    if (activity.currentVoice == null) return;
    activity.initTitleBar();
  }
}
