/*
 * Handles a pull-to-refresh on the chat list by calling loadMore(true). When that returns false it
 * shows the toast "无更多内容" (no more content), and in every case it then ends the list's refresh
 * state.
 */
package com.bravaren.lingyang.ui.activity;

import com.bravaren.lingyang.common.ToastUtil;
import com.bravaren.lingyang.ui.view.ChatInfoListView;

class ChatRefreshListener implements ChatInfoListView.OnRefreshListener {
  final ChatActivity activity;

  ChatRefreshListener(ChatActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onRefresh() {
    boolean hasMore = activity.loadMore(true);
    if (!hasMore) {
      ToastUtil.showToast("无更多内容");
    }
    activity.chatinfoMsgs.onRefreshComplete();
  }
}
