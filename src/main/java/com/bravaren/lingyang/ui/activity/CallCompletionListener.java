package com.bravaren.lingyang.ui.activity;

import android.media.MediaPlayer;

/**
 * Tells CallActivity2 when the MediaPlayer reaches the end of its source.
 */
class CallCompletionListener implements MediaPlayer.OnCompletionListener {
  final CallActivity2 activity;

  CallCompletionListener(CallActivity2 activity) {
    this.activity = activity;
  }

  @Override
  public void onCompletion(MediaPlayer mp) {
    activity.onPlaybackComplete();
  }
}
