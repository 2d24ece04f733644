/*
 * Handles the reply to a call-in settings request by selecting the receive option the server
 * reports in AnswerActivity; errors and invalid replies leave the screen unchanged.
 */
package com.bravaren.lingyang.ui.activity;

import com.bravaren.lingyang.api.ResultCallback;
import com.bravaren.lingyang.http.bean.CallinSetResult;

class AnswerCallinCallback implements ResultCallback<CallinSetResult> {
  final AnswerActivity activity;

  AnswerCallinCallback(AnswerActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onError(String message) {
  }

  @Override
  public void onSuccess(CallinSetResult result) {
    if(result != null && result.isValid()) {
      this.activity.selectSetting(result.getReciveOption());
      return;
    }

  }
}
