/*
 * Receives the bitmap Glide has decoded for a PhotoView and passes it to the owning preview
 * adapter's applyBitmap. If either side exceeds 4096 px, the bitmap first goes through an
 * image-selector helper with 4096 as both bounds. The width and height given to the constructor
 * are the size Glide is asked to decode to.
 */
package com.bravaren.lingyang.ui.adapter;

import android.graphics.Bitmap;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.github.chrisbanes.photoview.PhotoView;

class ScaledBitmapTarget extends com.bumptech.glide.request.target.SimpleTarget<Bitmap> {
    final PhotoView photoView;
    final ImagePagerPreviewAdapter owner;

    ScaledBitmapTarget(ImagePagerPreviewAdapter owner, int width, int height, PhotoView photoView) {
        super(width, height);
        this.owner = owner;
        this.photoView = photoView;
    }

    @Override
    public void onResourceReady(@NonNull Bitmap resource, @Nullable com.bumptech.glide.request.transition.Transition<? super Bitmap> transition) {
        int w = resource.getWidth();
        int h = resource.getHeight();
        // A 5000x3000 bitmap exceeds the limit in width, so it goes to the helper. A 4096x4096 one
        // is exactly at the limit and is passed on unchanged.
        int maxTextureSize = 4096;
        if (w > maxTextureSize || h > maxTextureSize) {
            Bitmap resizedBitmap = com.donkingliang.imageselector.b.c_2.a(resource, maxTextureSize, maxTextureSize);
            owner.applyBitmap(photoView, resizedBitmap);
        } else {
            owner.applyBitmap(photoView, resource);
        }
    }
}
