/*
 * Parses string responses of message uploads into UploadMsgResultBean and reports them to a
 * ResultCallback that may be null. Failure bodies go to onError; parsed successes go to onSuccess.
 */
package com.bravaren.lingyang.api;

import com.bravaren.lingyang.common.AppLog;
import com.bravaren.lingyang.http.bean.UploadMsgResultBean;

/**
 * 对回调的二次封装，支持Json->实体类对象解析
 *
 */
final class UploadMsgCallback extends b.c.a.c.e_2 {

    final ResultCallback callback;
    final String url;

    UploadMsgCallback(ResultCallback callback, String url) {
        this.callback = callback;
        this.url = url;
    }

    @Override
    public void a(b.c.a.i.f_2<String> response) {
        super.a(response);
        if (response != null && response.a() != null) {
            // A null callback is allowed here, unlike in the other wrappers, so calls without a
            // listener do not throw.
            if (callback != null) {
                callback.onError(response.a().toString());
            }
        }
    }

    @Override
    public void b(b.c.a.i.f_2<String> response) {
        if (response != null && response.a() != null) {
            AppLog.error(HttpApi.LOG_TAG, "response.body():" + response.a().toString());
            // The else branch runs both when f() is false and when there is no callback, logging
            // the body in either case.
            if (response.f() && callback != null) {
                // The target class is fixed, so the url is the only input kept besides the
                // callback.
                callback.onSuccess(HttpApi.parseBody(url, response.a().toString(), UploadMsgResultBean.class));
            } else {
                AppLog.error(HttpApi.LOG_TAG, "response.body():" + response.a().toString());
            }
        }
    }
}
