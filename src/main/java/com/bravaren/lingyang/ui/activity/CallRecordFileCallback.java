/*
 * Plays a call recording once its download finishes, using the path that was fixed when the
 * callback was created.
 */
package com.bravaren.lingyang.ui.activity;

import com.bravaren.lingyang.common.AppLog;

import java.io.File;

import lib.net.http.callback.FileCallback;
import lib.net.http.model.Response;

class CallRecordFileCallback extends FileCallback {
    final CallActivity2 activity;
    final String path;

    CallRecordFileCallback(CallActivity2 activity, String path) {
        this.activity = activity;
        this.path = path;
    }

    @Override
    public void onSuccess(Response<File> response) {
        // A null response or body skips playback, and the downloaded File is only logged.
        if (response != null && response.body() != null) {
            AppLog.warn("CallActivity", "filename==" + response.body());
            activity.playFileUrl(path);
        }
    }
}
