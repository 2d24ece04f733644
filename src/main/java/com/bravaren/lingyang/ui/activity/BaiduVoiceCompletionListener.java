/*
 * When a MediaPlayer finishes its clip, this tells the owning BaiduVoiceDescActivity to stop
 * playback.
 */
package com.bravaren.lingyang.ui.activity;

import android.media.MediaPlayer;

class BaiduVoiceCompletionListener implements MediaPlayer.OnCompletionListener {
  final BaiduVoiceDescActivity activity;

  BaiduVoiceCompletionListener(BaiduVoiceDescActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onCompletion(MediaPlayer mp) {
    activity.stopPlayback();
  }
}
