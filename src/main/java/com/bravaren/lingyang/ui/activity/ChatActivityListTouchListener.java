/*
 * Decides whether a tap on the message list closes the keyboard: touch-down clears
 * keyboardVisible, an upward move of more than 50 pixels while the end of the list is shown sets
 * it, and touch-up hides the keyboard only while it is still clear.
 */
package com.bravaren.lingyang.ui.activity;

import android.view.MotionEvent;
import android.view.View;

import com.bravaren.lingyang.common.AppUtils;

class ChatActivityListTouchListener implements View.OnTouchListener {
    final ChatActivity activity;

    ChatActivityListTouchListener(ChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()){
            case MotionEvent.ACTION_DOWN:
                this.activity.scrollOffset = event.getY();
                this.activity.keyboardVisible = false;
                break;

            case MotionEvent.ACTION_UP:
                if (!activity.keyboardVisible) {
                    AppUtils.hideKeyboard(activity, activity.getCurrentFocus());
                    activity.hideKeyboardFlag = false;
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (activity.chatinfoMsgs.getLastVisiblePosition() == activity.chatAdapter
                        .getCount()) {
                    // scrollOffset holds the previous event's y, so previous 400 and current 340
                    // give -60, a 60-pixel upward move that sets the flag; exactly -50 does not.
                    if (event.getY() - activity.scrollOffset < -50) {
                        activity.keyboardVisible = true;
                    }
                }
                break;
        }
        activity.scrollOffset = event.getY();

        return false;
    }
}
