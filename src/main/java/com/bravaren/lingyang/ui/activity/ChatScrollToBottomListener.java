/*
 * Scrolls the chat list to its last row when clicked. With an empty list, the index passed is -1.
 */
package com.bravaren.lingyang.ui.activity;

import android.view.View;

class ChatScrollToBottomListener implements View.OnClickListener {
  final ChatActivity activity;

  ChatScrollToBottomListener(ChatActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View v) {
    activity.chatinfoMsgs.setSelection(activity.chatinfoMsgs.getCount() - 1);
  }
}
