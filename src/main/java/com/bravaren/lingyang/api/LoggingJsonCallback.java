/*
 * Adapts string responses to a ResultCallback. On failure the body text goes to onError; on
 * success the body is logged and the parseBody result goes to onSuccess.
 */
package com.bravaren.lingyang.api;

import com.bravaren.lingyang.common.AppLog;

/**
 * 对回调的二次封装，支持Json->实体类对象解析
 *
 */
final class LoggingJsonCallback extends b.c.a.c.e_2 {

    final ResultCallback callback;
    final String url;
    final Class clazz;

    LoggingJsonCallback(ResultCallback callback, String url, Class clazz) {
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
            AppLog.info(HttpApi.LOG_TAG, response.a().toString());
            // Unlike ParsedJsonCallback, there is no f() check, so onSuccess may also get null
            // when parseBody cannot parse the body.
            callback.onSuccess(HttpApi.parseBody(url, response.a().toString(), clazz));
        }
    }
}
