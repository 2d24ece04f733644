/*
 * Receives the result of a speech-service token request and stores a non-empty access token in
 * UserPrefs; a null result, an empty token or an error leaves the stored token unchanged.
 */
package com.bravaren.lingyang;

import android.text.TextUtils;

import com.bravaren.lingyang.api.ResultCallback;
import com.bravaren.lingyang.common.UserPrefs;
import com.bravaren.lingyang.http.bean.BaiduVoiceTokenResult;

class TokenCallback implements ResultCallback<BaiduVoiceTokenResult> {

    final WApplication application;

    TokenCallback(WApplication application) {
        this.application = application;
    }

    @Override
    public void onSuccess(BaiduVoiceTokenResult result) {
        if (result != null) {
            if (!TextUtils.isEmpty(result.getAccess_token())) {
                UserPrefs.setBaiduVoiceToken(result.getAccess_token());
            }
        }
    }

    @Override
    public void onError(String msg) {

    }
}
