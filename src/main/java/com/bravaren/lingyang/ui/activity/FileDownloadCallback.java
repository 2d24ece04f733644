/*
 * When method b gets a non-null result whose a() is also non-null, this callback logs that value
 * and has the holder's parent activity play the file at targetPath, which is fixed at
 * construction.
 */
package com.bravaren.lingyang.ui.activity;

import com.bravaren.lingyang.common.AppLog;

import java.io.File;

class FileDownloadCallback extends b.c.a.c.d_2 {
        final TextVoiceItemClickListener holder;
        final String targetPath;

        FileDownloadCallback(TextVoiceItemClickListener holder, String targetPath) {
            this.holder = holder;
            this.targetPath = targetPath;
        }

        @Override
        public void b(b.c.a.i.f_2<File> data) {
            if (data != null && data.a() != null) {
                AppLog.warn("CallActivity", "filename==" + data.a());
                holder.parent.activity.playFile(targetPath);
            }
        }
    }
