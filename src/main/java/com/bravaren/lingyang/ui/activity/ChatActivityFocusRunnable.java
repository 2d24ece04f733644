/*
 * Switches chat input to text mode: it focuses the text field, hides the emoji panel, refreshes
 * the input panel, opens the soft keyboard, and then records that the keyboard is shown.
 */
package com.bravaren.lingyang.ui.activity;

import android.view.View;

import com.bravaren.lingyang.common.AppUtils;

class ChatActivityFocusRunnable implements Runnable {
  final ChatActivity activity;

  ChatActivityFocusRunnable(ChatActivity activity) {
    this.activity = activity;
  }

  @Override
  public void run() {
    activity.etTextcontent.requestFocus();
    activity.rlEmoji.setVisibility(View.GONE);
    activity.updateInputPanel();
    AppUtils.showSoftInput2(activity, activity.etTextcontent);
    activity.softInputShown = true;
  }
}
