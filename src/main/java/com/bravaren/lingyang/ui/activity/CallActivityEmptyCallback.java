/*
 * Callback for a CallActivity2 request whose reply is not used: success and error both do nothing,
 * so the request's outcome never reaches the activity.
 */
package com.bravaren.lingyang.ui.activity;

import com.bravaren.lingyang.api.ResultCallback;
import com.bravaren.lingyang.http.data.BaseResult;

class CallActivityEmptyCallback implements ResultCallback<BaseResult> {
  final CallActivity2 activity;

  CallActivityEmptyCallback(CallActivity2 activity) {
    this.activity = activity;
  }

  @Override
  public void onSuccess(BaseResult result) {

  }

  @Override
  public void onError(String msg) {

  }
}
