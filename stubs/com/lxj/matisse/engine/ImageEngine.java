// Stands in for Matisse's engine.ImageEngine (com.lxj:matisse, JCenter only), with its obfuscated method names.
package com.lxj.matisse.engine;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.widget.ImageView;

public interface ImageEngine {

    /** loadThumbnail */
    void a(Context context, int resize, Drawable placeholder, ImageView imageView, Uri uri);

    /** loadGifThumbnail */
    void b(Context context, int resize, Drawable placeholder, ImageView imageView, Uri uri);

    /** loadImage */
    void a(Context context, int resizeX, int resizeY, ImageView imageView, Uri uri);

    /** loadGifImage */
    void b(Context context, int resizeX, int resizeY, ImageView imageView, Uri uri);
}
