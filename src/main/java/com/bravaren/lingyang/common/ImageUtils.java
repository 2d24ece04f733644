/*
 * Two standalone helpers: a probe that tests whether a camera can be opened, and a PNG encoder for
 * bitmaps.
 */
package com.bravaren.lingyang.common;

import android.graphics.Bitmap;
import android.hardware.Camera;

import java.io.ByteArrayOutputStream;

public class ImageUtils {

    public static boolean isCameraAvailable() {
        Camera mCamera = null;
        boolean isCameraAvailable = true;
        try {
            // Opening the camera is the probe itself; any exception reports false, and a
            // successful open is released at once so other code can still open the camera.
            mCamera = Camera.open();
        } catch (final Exception e) {
            isCameraAvailable = false;
        }
        if (isCameraAvailable) {
            if (mCamera != null) {
                mCamera.release();
            }
        }
        return isCameraAvailable;
    }

    public static byte[] bitmapToPngBytes(Bitmap bitmap, boolean needRecycle) {
        ByteArrayOutputStream imageData = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, imageData);
        // Recycling here comes after compression has finished, but a caller passing true must not
        // use the bitmap afterwards.
        if (needRecycle) {
            bitmap.recycle();
        }
        byte[] result = imageData.toByteArray();
        try {
            imageData.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }
}
