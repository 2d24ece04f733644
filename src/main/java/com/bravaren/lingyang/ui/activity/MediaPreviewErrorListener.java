/*
 * On a media player error, logs the first error code, restarts playback with 0 only once per
 * activity through the retried flag, and then clears playing.
 */
package com.bravaren.lingyang.ui.activity;

import android.media.MediaPlayer;

import com.bravaren.lingyang.common.AppLog;

class MediaPreviewErrorListener implements MediaPlayer.OnErrorListener {
  final MediaPreviewActivity activity;

  MediaPreviewErrorListener(MediaPreviewActivity activity) {
    this.activity = activity;
  }

  @Override
  public boolean onError(MediaPlayer mediaPlayer, int i, int i1) {
    AppLog.warn("info", "onError---" + i);
    if (!activity.retried) {
      activity.retried = true;
      activity.startPlayback(0);
    }
    activity.playing = false;
    // Returning false lets MediaPlayer go on to call its completion listener.
    return false;
  }
}
