/*
 * Turns string responses into beans for a ResultCallback; getWithTag uses it. Its code matches
 * ParsedBodyCallback: onError receives a failure body, and onSuccess receives the parsed bean only
 * when f() holds.
 */
package com.bravaren.lingyang.api;

import com.bravaren.lingyang.common.AppLog;

/**
 * 对回调的二次封装，支持Json->实体类对象解析
 *
 */
final class ParsedJsonCallback extends b.c.a.c.e_2 {

    final ResultCallback callback;
    final String url;
    final Class clazz;

    ParsedJsonCallback(ResultCallback callback, String url, Class clazz) {
        this.callback = callback;
        this.url = url;
        this.clazz = clazz;
    }

    @Override
    public void a(b.c.a.i.f_2<String> response) {
        super.a(response);
        if (response != null && response.a() != null) {
            callback.onError(response.a().toString());
        }
    }

    @Override
    public void b(b.c.a.i.f_2<String> response) {
        if (response != null && response.a() != null) {
            AppLog.error(HttpApi.LOG_TAG, "response.body():" + response.a().toString());
            // When f() is false, only a log line is written and the callback is never told.
            if (response.f()) {
                callback.onSuccess(HttpApi.parseBody(url, response.a().toString(), clazz));
            } else {
                AppLog.error(HttpApi.LOG_TAG, "response.body():" + response.a().toString());
            }
        }
    }
}
