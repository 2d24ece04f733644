/*
 * Links the preview seek bar to playback. Every progress change, whether from the user or from
 * code, refreshes the start-time label, while the player seeks only when the user releases the
 * thumb.
 */
package com.bravaren.lingyang.ui.activity;

import android.widget.SeekBar;

import com.bravaren.lingyang.common.AppLog;

class MediaPreviewSeekBarListener implements SeekBar.OnSeekBarChangeListener {
  final MediaPreviewActivity activity;

  MediaPreviewSeekBarListener(MediaPreviewActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
    AppLog.warn("info","onStopTrackingTouch--"+progress);
    activity.showTime(activity.tvStartime, progress);
  }

  @Override
  public void onStartTrackingTouch(SeekBar seekBar) {
  }

  @Override
  public void onStopTrackingTouch(SeekBar seekBar) {
    // Progress goes to seekTo as milliseconds, which matches the progress thread writing
    // getCurrentPosition into the bar.
    int progress = seekBar.getProgress();
    if(activity.mediaPlayer!=null){
      activity.mediaPlayer.seekTo(progress);
    }
  }
}
