/*
 * Background loop that copies the player's current position into the seek bar once a second for as
 * long as the activity's playing flag stays true.
 */
package com.bravaren.lingyang.ui.activity;

class PlaybackProgressThread extends Thread {
  final MediaPreparedListener owner;

  PlaybackProgressThread(MediaPreparedListener owner) {
    this.owner = owner;
  }

  @Override
  public void run() {
    try
    {
      // The flag is raised here, so clearing it elsewhere ends the loop within about a second; an
      // exception also ends it after printing the trace.
      owner.activity.playing=true;
      while(owner.activity.playing)
      {
        int current=owner.activity.mediaPlayer.getCurrentPosition();
        owner.activity.seekBar.setProgress(current);
        Thread.sleep(1000);   //每秒更新一次进度条
      }
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }
  }
}
