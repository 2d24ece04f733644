package com.bravaren.lingyang.ui.activity;

import android.media.MediaPlayer;

/**
 * Hands playback completion to ChatActivity.stopVoice; the player argument is not used.
 */
class ChatCompletionListener implements MediaPlayer.OnCompletionListener {
  final ChatActivity activity;

  ChatCompletionListener(ChatActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onCompletion(MediaPlayer mediaPlayer) {
    activity.stopVoice();
  }
}
