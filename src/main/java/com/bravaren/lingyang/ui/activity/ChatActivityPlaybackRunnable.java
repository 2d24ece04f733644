package com.bravaren.lingyang.ui.activity;

class ChatActivityPlaybackRunnable implements Runnable {
  final ChatActivity activity;

  ChatActivityPlaybackRunnable(ChatActivity activity) {
    this.activity = activity;
  }

  @Override
  public void run() {
    activity.playingMsg.setCurrentPlayPosition(activity.mediaPlayer.getCurrentPosition());
    activity.adapter.notifyDataSetChanged();
    // Repeats every 300 ms by posting playProgressRunnable; removing it from the handler stops the
    // updates.
    activity.getHandler().postDelayed(activity.playProgressRunnable, 300);
  }
}
