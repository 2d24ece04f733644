/*
 * On touch-down in the text input, shows the soft keyboard for etTextcontent, marks the input as
 * focused, jumps the message list to its last row, hides the emoji panel and gives the field
 * focus.
 */
package com.bravaren.lingyang.ui.activity;

import android.view.MotionEvent;
import android.view.View;

import com.bravaren.lingyang.common.AppLog;
import com.bravaren.lingyang.common.AppUtils;

class ChatActivityInputTouchListener implements View.OnTouchListener {
    final ChatActivity activity;

    ChatActivityInputTouchListener(ChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View view, MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            AppLog.trace("ACTION_DOWN:" + (activity.chatAdapter.getCount() - 1));
            AppUtils.showSoftInput2(activity,activity.etTextcontent);
            activity.inputFocused = true;
            activity.chatinfoMsgs.setSelection(activity.chatAdapter.getCount() - 1);
            activity.hideEmojiPanel(true);
            activity.etTextcontent.requestFocus();
        }
        // Returning false leaves the touch to the EditText's own handling.
        return false;
    }
}
