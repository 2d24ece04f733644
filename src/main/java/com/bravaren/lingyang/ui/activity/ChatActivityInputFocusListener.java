/*
 * On every focus change of the watched view, gained or lost, selects the last row of chatinfoMsgs
 * and calls hideEmojiPanel(false).
 */
package com.bravaren.lingyang.ui.activity;

import android.view.View;

import com.bravaren.lingyang.common.AppLog;

/**
 * Scrolls the message list to its last item when the focus changes.
 */
class ChatActivityInputFocusListener implements View.OnFocusChangeListener {
    final ChatActivity chatActivity;

    ChatActivityInputFocusListener(ChatActivity chatActivity) {
        this.chatActivity = chatActivity;
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        AppLog.trace("hasFocus:" + hasFocus
                + (chatActivity.chatAdapter.getCount() - 1));

        // getCount() - 1 is the last adapter index; with an empty adapter it is -1.
        chatActivity.chatinfoMsgs.setSelection(chatActivity.chatAdapter.getCount() - 1);
        chatActivity.hideEmojiPanel(false);
    }

}
