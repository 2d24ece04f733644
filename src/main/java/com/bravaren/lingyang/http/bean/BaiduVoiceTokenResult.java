package com.bravaren.lingyang.http.bean;

/**
 * Reply carrying the Baidu speech access token.
 */
public class BaiduVoiceTokenResult {

    private String access_token;

    public String getAccess_token() {
        return access_token;
    }
}
