/*
 * Implements Matisse's ImageEngine with Glide, centre-cropping each image loaded from a Uri into
 * an ImageView at a fixed size. The a overloads load still images and the b overloads load
 * animated GIFs. The overloads that take one size use it for both width and height, and they also
 * show a placeholder while loading.
 */
package com.bravaren.lingyang;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.RequestOptions;
import com.lxj.matisse.engine.ImageEngine;

public class GlideImageLoader implements ImageEngine {
    @Override
    public void a(Context context, int resizeX, Drawable placeholder, ImageView imageView, Uri uri) {

        // With resizeX of 200, the override gives a 200×200 target, so a square thumbnail is
        // decoded rather than the full-size image.
        RequestOptions options = new RequestOptions().centerCrop().placeholder(placeholder).override(resizeX, resizeX);
        RequestBuilder<Bitmap> bitmapRequests = Glide.with(context).asBitmap();
        bitmapRequests.load(uri);
        bitmapRequests.apply(options)
                .into(imageView);
    }


    @Override
    public void b(Context context, int resizeX, int resizeY, ImageView imageView, Uri uri) {
        RequestOptions options = new RequestOptions().centerCrop().override(resizeX, resizeY);

        RequestBuilder<GifDrawable> requestBuilder = Glide.with(context).asGif();
        requestBuilder.load(uri);
        requestBuilder
                .apply(options).into(imageView);

    }

    @Override
    public void b(Context context, int resizeX, Drawable placeholder, ImageView imageView, Uri uri) {
        RequestOptions options = new RequestOptions().centerCrop().placeholder(placeholder).override(resizeX, resizeX);

        RequestBuilder<GifDrawable> requestBuilder = Glide.with(context).asGif();
        requestBuilder.load(uri);
        requestBuilder
                .apply(options)
                .into(imageView);
    }

    @Override
    public void a(Context context, int resizeX, int resizeY, ImageView imageView, Uri uri) {
        // Only this overload raises the priority to HIGH, and it loads without asBitmap or asGif,
        // so Glide picks the decoded type from the source.
        RequestOptions options = new RequestOptions().centerCrop().override(resizeX, resizeY).priority(Priority.HIGH);

        Glide.with(context).load(uri).apply(options).into(imageView);
    }
}
