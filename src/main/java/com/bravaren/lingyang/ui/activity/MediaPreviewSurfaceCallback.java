/*
 * Keeps video playback in step with the display surface. When the surface is destroyed during
 * playback, the position is saved and the player is stopped. When a surface is created again,
 * playback resumes from that saved position.
 */
package com.bravaren.lingyang.ui.activity;

import android.view.SurfaceHolder;

import com.bravaren.lingyang.common.AppLog;

class MediaPreviewSurfaceCallback implements SurfaceHolder.Callback {
  final MediaPreviewActivity activity;

  MediaPreviewSurfaceCallback(MediaPreviewActivity activity) {
    this.activity = activity;
  }

  @Override
  public void surfaceChanged(SurfaceHolder surfaceHolder, int format, int width, int height) {
    AppLog.warn("info","SurfaceHolder 大小被改变");
  }

  @Override
  public void surfaceCreated(SurfaceHolder surfaceHolder) {
    AppLog.warn("info","SurfaceHolder 被创建");
    // A saved position of 0 means nothing to resume, so a new surface does not start playback
    // here.
    if(activity.playPosition>0){
      activity.startPlayback(activity.playPosition);
      // Resetting the position prevents a later surface creation from resuming a second time.
      activity.playPosition=0;
    }
  }

  @Override
  public void surfaceDestroyed(SurfaceHolder surfaceHolder) {
    AppLog.warn("info","SurfaceHolder 被销毁");
    if(activity.mediaPlayer!=null&&activity.mediaPlayer.isPlaying()){
      activity.playPosition=activity.mediaPlayer.getCurrentPosition();
      activity.mediaPlayer.stop();
    }
  }
}
