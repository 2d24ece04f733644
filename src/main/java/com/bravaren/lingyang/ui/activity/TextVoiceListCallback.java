/*
 * Turns the server's template list into a bottom-sheet dialog on CallActivity2 and stores it in
 * bottomSheet, so the item and cancel listeners can close it through the activity. Those listeners
 * read the type given here to decide whether a pick closes the dialog.
 */
package com.bravaren.lingyang.ui.activity;

import com.bravaren.lingyang.api.ResultCallback;
import com.bravaren.lingyang.common.AppLog;
import com.bravaren.lingyang.common.ToastUtil;
import com.bravaren.lingyang.http.bean.SelTextVoiceResult;
import com.bravaren.lingyang.ui.view.CustomDialog;

import java.util.ArrayList;
import mlxy.utils.CollectionUtils;

/** 加载话术模板列表并弹出选择对话框 */
class TextVoiceListCallback implements ResultCallback<SelTextVoiceResult> {

  final int type;
  final CallActivity2 activity;

  TextVoiceListCallback(CallActivity2 activity, int type) {
    this.type = type;
    this.activity = activity;
  }

  @Override
  public void onSuccess(SelTextVoiceResult result) {
    if (result != null && result.isSuccess() && result.getData() != null) {
      ArrayList<SelTextVoiceResult.DataBean.TextVoice> voiceList =
          (ArrayList<SelTextVoiceResult.DataBean.TextVoice>) result.getData().getRows();
      // When the rows fail the CollectionUtils.isNotEmpty check, the user is told to set template content
      // instead.
      if (CollectionUtils.isNotEmpty(voiceList)) {
          boolean canCancel;
          boolean canDis;
          // Call log type 0 always allows cancel. Otherwise, answerMode 0 disables both flags, and
          // replyBusy disables dismissal in every case; for example, type 1, mode 2 and not busy
          // gives true and true.
          if(activity.callLogType == 0){
              canDis = !activity.replyBusy;
              canCancel = true;
          }else{
              canDis = CallActivity2.answerMode != 0 && !activity.replyBusy;
              canCancel = CallActivity2.answerMode != 0;
          }
         AppLog.warn("CallActivity", canCancel + "---canDis--" + canDis);
          activity.bottomSheet = CustomDialog
            .createListDialog(activity, voiceList, new TextVoiceItemClickListener(this, voiceList),
                new TextVoiceCancelClickListener(this), canCancel, canDis);
      } else {
        ToastUtil.showToast("请在发现页面设置模板内容");
      }
    }
  }

  /**
   * Failures, like unsuccessful or empty-data results above, leave the screen unchanged with no
   * dialog or toast.
   */
  @Override
  public void onError(String msg) {

  }
}
