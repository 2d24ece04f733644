/*
 * Glide target that shows a loaded bitmap as a circle, wrapping it in a RoundedBitmapDrawable
 * built with the given context's resources.
 */
package com.bravaren.lingyang.common;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.v4.graphics.drawable.RoundedBitmapDrawable;
import android.support.v4.graphics.drawable.RoundedBitmapDrawableFactory;
import android.widget.ImageView;

final class CircleBitmapTarget extends com.bumptech.glide.request.target.BitmapImageViewTarget {
    final Context context;
    final ImageView imageView;

    CircleBitmapTarget(ImageView imageView, Context context, ImageView imageView1) {
        super(imageView);
        this.context = context;
        this.imageView = imageView1;
    }

    @Override
    protected void setResource(Bitmap bitmap) {
        // setCircular makes the corner radius half the shorter side and centres the image; the
        // drawable goes to the second view passed to the constructor.
        RoundedBitmapDrawable circularBitmapDrawable = RoundedBitmapDrawableFactory.create(context.getResources(), bitmap);
        circularBitmapDrawable.setCircular(true);
        imageView.setImageDrawable(circularBitmapDrawable);
    }

}
