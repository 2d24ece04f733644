/*
 * When the MediaPlayer it is set on finishes its media, calls stopVoicePlayback on the owning
 * CallActivity2.
 */
package com.bravaren.lingyang.ui.activity;

import android.media.MediaPlayer;

class VoicePlayCompletionListener implements MediaPlayer.OnCompletionListener {
  final CallActivity2 activity;

  VoicePlayCompletionListener(CallActivity2 activity) {
    this.activity = activity;
  }

  @Override
  public void onCompletion(MediaPlayer mp) {
    activity.stopVoicePlayback();
  }
}
