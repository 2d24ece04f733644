/*
 * Posted after a voice recording ends; it makes the hold-to-talk button clickable again, which the
 * press handler requires before a new recording can start.
 */
package com.bravaren.lingyang.ui.activity;

class ChatActivityVoiceEnableRunnable implements Runnable {
  final ChatActivity activity;

  ChatActivityVoiceEnableRunnable(ChatActivity activity) {
    this.activity = activity;
  }

  @Override
  public void run() {
    activity.tvVoiceOn.setClickable(true);
  }
}
