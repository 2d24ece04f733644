/*
 * Completion handler for a request made before sending chat text: on success the trimmed contents
 * of the text field are sent through sendText with false, and on failure the server message is
 * shown.
 */
package com.bravaren.lingyang.ui.activity;

import com.bravaren.lingyang.api.ResultCallback;
import com.bravaren.lingyang.common.ToastUtil;
import com.bravaren.lingyang.http.data.BaseResult;

class ChatSendCallback implements ResultCallback<BaseResult> {
  final ChatActivity activity;

  ChatSendCallback(ChatActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onError(String error) {
  }

  @Override
  public void onSuccess(BaseResult data) {
    if (data != null) {
      if (data.isSuccess()) {
        // The text is read from the field when the response arrives, so edits made in the meantime
        // are what gets sent.
        activity.sendText(activity.etTextcontent.getText().toString().trim(), false);
      } else {
        ToastUtil.showToast(data.getMsg());
      }
    }
  }
}
