/*
 * Turns string responses into beans for a ResultCallback; postParams uses it. A failure passes the
 * body text to onError. A success logs the body and calls onSuccess with the parseBody result only
 * when f() holds; otherwise the body is logged again.
 */
package com.bravaren.lingyang.api;

import com.bravaren.lingyang.common.AppLog;

/**
 * 对回调的二次封装，支持Json->实体类对象解析
 *
 */
final class ParsedBodyCallback extends b.c.a.c.e_2 {

    final ResultCallback callback;
    final String url;
    final Class clazz;
    ParsedBodyCallback(ResultCallback callback, String url, Class clazz) {
        this.callback = callback;
        this.url=url;
        this.clazz = clazz;
    }

    @Override
    public void a(b.c.a.i.f_2<String> response) {
        super.a(response);
        if (response != null&&response.a()!=null) {
            callback.onError(response.a().toString());
        }
    }

    @Override
    public void b(b.c.a.i.f_2<String> response) {
        if (response != null&&response.a()!=null) {
            AppLog.error(HttpApi.LOG_TAG,"response.body():"+ response.a().toString());
            // When f() is false, the caller's callback receives nothing at all.
            if (response.f()) {
                callback.onSuccess(HttpApi.parseBody(url,response.a().toString(), clazz));
            }else {
                AppLog.error(HttpApi.LOG_TAG,"response.body():"+ response.a().toString());
            }
        }
    }
}
