/*
 * Saves the access token from a voice-token reply through UserPrefs.setBaiduVoiceToken.
 */
package com.bravaren.lingyang.ui.activity;

import android.text.TextUtils;

import com.bravaren.lingyang.api.ResultCallback;
import com.bravaren.lingyang.common.UserPrefs;
import com.bravaren.lingyang.http.bean.BaiduVoiceTokenResult;

class VoiceSmartTokenCallback implements ResultCallback<BaiduVoiceTokenResult> {
  final VoiceSmartActivity activity;

  VoiceSmartTokenCallback(VoiceSmartActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onSuccess(BaiduVoiceTokenResult result) {
    // A null reply or an empty token leaves the stored token as it was, and errors change nothing
    // either.
    if (result != null && !TextUtils.isEmpty(result.getAccess_token())) {
      UserPrefs.setBaiduVoiceToken(result.getAccess_token());
    }
  }

  @Override
  public void onError(String msg) {

  }
}
