package com.bravaren.lingyang.api;

import android.graphics.Bitmap;

import com.bravaren.lingyang.common.FileUtils;
import com.bravaren.lingyang.common.ImageUtils;

import java.io.File;
import java.io.IOException;

/**
 * 对回调的二次封装，按需将返回的Bitmap保存为文件
 *
 */
final class BitmapSaveCallback extends b.c.a.c.b_2 {

    final boolean save;
    final String fileName;

    BitmapSaveCallback(boolean save, String fileName) {
        this.save = save;
        this.fileName = fileName;
    }

    /**
     * Acts only when f() is true, a() is non-null and save is set; otherwise the result is
     * ignored.
     */
    @Override
    public void b(b.c.a.i.f_2<Bitmap> response) {
        if (response != null && response.f() && response.a() != null) {
            Bitmap bitmap = response.a();
            if (save) {

                byte[] bytes = ImageUtils.bitmapToPngBytes(bitmap, false);
                File file = FileUtils.savePng(bytes, fileName);
                // savePng gives null when nothing could be written, and the old photo stays.
                if (file == null) {
                    return;
                }
                try {
                    // The copy goes to a temporary file first, so after a failed copy the old
                    // photo is kept. An IOException is printed, not rethrown.
                    File f = new File(FileUtils.getPhotoPath(fileName, false));
                    File tmp = new File(f.getPath() + ".tmp");
                    try {
                        FileUtils.copyFile(file.getPath(), tmp.getPath());
                    } catch (IOException copyError) {
                        tmp.delete();
                        throw copyError;
                    }
                    if (!tmp.renameTo(f)) {
                        if (f.exists()) {
                            f.delete();
                        }
                        tmp.renameTo(f);
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
