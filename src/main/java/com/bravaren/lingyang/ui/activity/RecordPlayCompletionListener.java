/*
 * When the MediaPlayer it is set on reaches the end of its media, calls stopPlayback on the owning
 * RecordSetActivity.
 */
package com.bravaren.lingyang.ui.activity;

import android.media.MediaPlayer;

class RecordPlayCompletionListener implements MediaPlayer.OnCompletionListener {
  final RecordSetActivity activity;

  RecordPlayCompletionListener(RecordSetActivity activity) {
    this.activity = activity;
  }

  @Override public void onCompletion(MediaPlayer player) {
    activity.stopPlayback();
  }
}
