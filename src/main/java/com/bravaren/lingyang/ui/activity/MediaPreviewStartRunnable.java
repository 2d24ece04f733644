/*
 * Marks the preview as prepared and starts playback from position zero.
 */
package com.bravaren.lingyang.ui.activity;

class MediaPreviewStartRunnable implements Runnable {
  final MediaPreviewActivity activity;

  MediaPreviewStartRunnable(MediaPreviewActivity activity) {
    this.activity = activity;
  }

  @Override
  public void run() {
    activity.prepared = true;
    activity.startPlayback(0);
  }
}
