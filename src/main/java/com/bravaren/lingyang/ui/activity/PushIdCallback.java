/*
 * Receives the result of a request made by MainActivity and ignores it, because onError and
 * onSuccess are both empty, so failures pass silently.
 */
package com.bravaren.lingyang.ui.activity;

import com.bravaren.lingyang.api.ResultCallback;
import com.bravaren.lingyang.http.data.BaseResult;

class PushIdCallback implements ResultCallback<BaseResult> {
  final MainActivity activity;

  PushIdCallback(MainActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onError(String message) {
  }

  @Override
  public void onSuccess(BaseResult result) {
  }
}
