/*
 * Closes the template dialog through CallActivity2, but refuses with a toast while voiceBusy is
 * set.
 */
package com.bravaren.lingyang.ui.activity;

import android.view.View;

import com.bravaren.lingyang.common.ToastUtil;

/** 话术对话框取消点击监听 */
class TextVoiceCancelClickListener implements View.OnClickListener {

  final TextVoiceListCallback parent;

  TextVoiceCancelClickListener(TextVoiceListCallback parent) {
    this.parent = parent;
  }

  @Override
  public void onClick(View v) {
    // Unlike an item pick, this does not check replyBusy.
    if (parent.activity.voiceBusy) {
      ToastUtil.showToast("拒接语发送中，无法取消");
      return;
    }
    parent.activity.dismissDialog();
  }
}
