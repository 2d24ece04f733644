/*
 * Once the preview activity's player is prepared, starts playback and jumps to the stored
 * position. It then sizes the seek bar to the track duration, shows the total time, starts a
 * PlaybackProgressThread and switches the icon to the playing image.
 */
package com.bravaren.lingyang.ui.activity;

import android.media.MediaPlayer;

import com.bravaren.business.R;
import com.bravaren.lingyang.common.AppLog;

class MediaPreparedListener implements MediaPlayer.OnPreparedListener {
  final MediaPreviewActivity activity;

  final int position;

  MediaPreparedListener(MediaPreviewActivity activity,
      int position) {
    this.activity = activity;
    this.position = position;
  }

  @Override
  public void onPrepared(MediaPlayer player) {
    AppLog.warn("info", "装载完成");
    activity.mediaPlayer.start();
    activity.mediaPlayer.seekTo(position);
    // getDuration is in milliseconds, the same unit that seekTo uses, so seek bar values map
    // straight onto player positions.
    activity.seekBar.setMax(activity.mediaPlayer.getDuration());
    AppLog.warn("info", "2222222222" + "-----"
        + activity.mediaPlayer.getDuration());
    activity.showTime(activity.tvSumTime, activity.mediaPlayer.getDuration());
    new PlaybackProgressThread(this).start();
    activity.ivPlay.setImageResource(R.drawable.icon_callrecord_playing);
  }
}
