/*
 * Loads the stored chat logs for receiverNumber into allMsgs, then calls loadMore(false) and
 * scrolls the list to the adapter's end.
 */
package com.bravaren.lingyang.ui.activity;

import mlxy.utils.CollectionUtils;

class ChatLoadRunnable implements Runnable {
  final ChatActivity activity;

  ChatLoadRunnable(ChatActivity activity) {
    this.activity = activity;
  }

  @Override
  public void run() {
    // pendingMsgs is replaced even when the lookup is empty; only a non-empty result is appended.
    activity.pendingMsgs = activity.chatManager.getLogsByContact(activity.receiverNumber);
    if (CollectionUtils.isNotEmpty(activity.pendingMsgs)) {
      activity.allMsgs.addAll(activity.pendingMsgs);
    }
    activity.loadMore(false);
    activity.chatinfoMsgs.setSelection(activity.chatAdapter.getCount());
  }
}
