/*
 * Wraps another download callback: the base class receives the destination directory and file
 * name, and non-empty responses are logged and forwarded to the delegate. Errors reach both the
 * base handler and the delegate.
 */
package com.bravaren.lingyang.api;

import com.bravaren.lingyang.common.AppLog;

import java.io.File;

final class FileDownloadCallback extends b.c.a.c.d_2 {

    final b.c.a.c.d_2 delegate;

    FileDownloadCallback(String destFileDir, String destFileName, b.c.a.c.d_2 delegate) {
        super(destFileDir, destFileName);
        this.delegate = delegate;
    }

    @Override
    public void b(b.c.a.i.f_2<File> response) {
        // A null response or body is dropped, and the delegate hears nothing.
        if (response != null&&response.a()!=null) {
            AppLog.error(HttpApi.LOG_TAG,"downloadFile--response.body():"+ response.a().toString());
            delegate.b(response);
        }
    }

    @Override
    public void b(b.c.a.i.e_2 exception) {
        super.b(exception);
        delegate.b(exception);
    }
}
