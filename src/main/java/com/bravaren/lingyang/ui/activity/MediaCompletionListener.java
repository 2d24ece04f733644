/*
 * When playback ends, sets the preview activity's playing and paused flags back to false and
 * switches the play button to its start icon, which matches a stopped player.
 */
package com.bravaren.lingyang.ui.activity;

import android.media.MediaPlayer;

import com.bravaren.business.R;

class MediaCompletionListener implements MediaPlayer.OnCompletionListener {
  final MediaPreviewActivity activity;

  MediaCompletionListener(MediaPreviewActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onCompletion(MediaPlayer player) {
    activity.playing = false;
    activity.paused = false;
    activity.ivPlay.setImageResource(R.drawable.icon_callrecord_play_start);
  }
}
