/*
 * Click handler that simply finishes its ChatActivity, closing the chat screen.
 */
package com.bravaren.lingyang.ui.activity;

import android.view.View;

class ChatFinishClickListener implements View.OnClickListener {

  final ChatActivity activity;

  ChatFinishClickListener(ChatActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View v) {
    activity.finish();
  }
}
