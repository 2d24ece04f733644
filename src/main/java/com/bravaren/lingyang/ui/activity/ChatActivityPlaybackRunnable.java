package com.bravaren.lingyang.ui.activity;

class ChatActivityPlaybackRunnable implements Runnable {
  final ChatActivity activity;

  ChatActivityPlaybackRunnable(ChatActivity activity) {
    this.activity = activity;
  }

  @Override
  public void run() {
    activity.playingMsg.setCurrentPlayPosition(activity.mediaPlayer.getCurrentPosition());
    activity.chatAdapter.notifyDataSetChanged();
    // Repeats every 300 ms by posting playbackTicker; removing it from the handler stops the
    // updates.
    activity.getHandler().postDelayed(activity.playbackTicker, 300);
  }
}
