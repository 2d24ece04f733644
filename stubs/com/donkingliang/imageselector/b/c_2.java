// Stands in for ImageSelector's utils.ImageUtil (com.github.donkingliang:ImageSelector, JitPack only),
// under its obfuscated name.
package com.donkingliang.imageselector.b;

import android.graphics.Bitmap;

public class c_2 {

    /** zoomBitmap: the bitmap scaled to fit within reqWidth x reqHeight, keeping its shape. */
    public static Bitmap a(Bitmap bitmap, int reqWidth, int reqHeight) {
        float s = Math.min((float) reqWidth / bitmap.getWidth(), (float) reqHeight / bitmap.getHeight());
        return Bitmap.createScaledBitmap(bitmap, Math.round(bitmap.getWidth() * s), Math.round(bitmap.getHeight() * s), true);
    }
}
