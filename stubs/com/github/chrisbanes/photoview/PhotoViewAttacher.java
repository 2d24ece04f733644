// Stands in for PhotoView's PhotoViewAttacher (com.github.chrisbanes:PhotoView, JitPack only). The base
// matrix is the field "p" and the reset is the method "o": ImagePagerPreviewAdapter reaches both by
// reflection under these names.
package com.github.chrisbanes.photoview;

import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

public class PhotoViewAttacher {
    private static final float MAX_SCALE = 3f;

    private final ImageView view;
    ImageView.ScaleType scaleType;
    /** Base matrix: fits the drawable into the view by the scale type. */
    private final Matrix p = new Matrix();
    /** Zoom and drag on top of the base. */
    private final Matrix supp = new Matrix();
    private final Matrix draw = new Matrix();
    private final RectF rect = new RectF();
    private final float[] values = new float[9];
    private final ScaleGestureDetector scaler;
    private final GestureDetector taps;

    PhotoViewAttacher(ImageView imageView, ImageView.ScaleType type) {
        view = imageView;
        scaleType = type;
        scaler = new ScaleGestureDetector(view.getContext(), new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                float scale = scale();
                float factor = Math.max(1f / scale, Math.min(MAX_SCALE / scale, detector.getScaleFactor()));
                supp.postScale(factor, factor, detector.getFocusX(), detector.getFocusY());
                bound();
                return true;
            }
        });
        taps = new GestureDetector(view.getContext(), new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float dx, float dy) {
                if (!scaler.isInProgress()) {
                    supp.postTranslate(-dx, -dy);
                    bound();
                }
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                return view.performClick();
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                if (scale() > 1.01f) {
                    o();
                } else {
                    supp.postScale(2f, 2f, e.getX(), e.getY());
                    bound();
                }
                return true;
            }
        });
    }

    private float width() {
        return view.getWidth() - view.getPaddingLeft() - view.getPaddingRight();
    }

    private float height() {
        return view.getHeight() - view.getPaddingTop() - view.getPaddingBottom();
    }

    /** Rebuilds the base matrix for the current drawable, view size and scale type, and resets the zoom. */
    void update() {
        Drawable d = view.getDrawable();
        float vw = width(), vh = height();
        if (d == null || vw <= 0 || vh <= 0 || d.getIntrinsicWidth() <= 0 || d.getIntrinsicHeight() <= 0) {
            return;
        }
        float dw = d.getIntrinsicWidth(), dh = d.getIntrinsicHeight();
        p.reset();
        if (scaleType == ImageView.ScaleType.CENTER || scaleType == ImageView.ScaleType.CENTER_CROP
                || scaleType == ImageView.ScaleType.CENTER_INSIDE) {
            float s = scaleType == ImageView.ScaleType.CENTER ? 1f : scaleType == ImageView.ScaleType.CENTER_CROP
                    ? Math.max(vw / dw, vh / dh) : Math.min(1f, Math.min(vw / dw, vh / dh));
            p.postScale(s, s);
            p.postTranslate((vw - dw * s) / 2, (vh - dh * s) / 2);
        } else if (scaleType != ImageView.ScaleType.MATRIX) {
            Matrix.ScaleToFit fit = scaleType == ImageView.ScaleType.FIT_XY ? Matrix.ScaleToFit.FILL
                    : scaleType == ImageView.ScaleType.FIT_START ? Matrix.ScaleToFit.START
                    : scaleType == ImageView.ScaleType.FIT_END ? Matrix.ScaleToFit.END : Matrix.ScaleToFit.CENTER;
            p.setRectToRect(new RectF(0, 0, dw, dh), new RectF(0, 0, vw, vh), fit);
        }
        o();
    }

    /** Drops any zoom and drag and shows the drawable by the base matrix alone. */
    private void o() {
        supp.reset();
        apply();
    }

    private void apply() {
        draw.set(p);
        draw.postConcat(supp);
        view.setImageMatrix(draw);
    }

    private float scale() {
        supp.getValues(values);
        return values[Matrix.MSCALE_X];
    }

    private RectF displayRect() {
        Drawable d = view.getDrawable();
        rect.set(0, 0, d == null ? 0 : d.getIntrinsicWidth(), d == null ? 0 : d.getIntrinsicHeight());
        draw.set(p);
        draw.postConcat(supp);
        draw.mapRect(rect);
        return rect;
    }

    /** Keeps the zoomed image over the view: centred where smaller than it, edge to edge where larger. */
    private void bound() {
        RectF r = displayRect();
        float vw = width(), vh = height();
        float dx = r.width() <= vw ? (vw - r.width()) / 2 - r.left : r.left > 0 ? -r.left : r.right < vw ? vw - r.right : 0;
        float dy = r.height() <= vh ? (vh - r.height()) / 2 - r.top : r.top > 0 ? -r.top : r.bottom < vh ? vh - r.bottom : 0;
        supp.postTranslate(dx, dy);
        apply();
    }

    /** Whether a zoomed image still has room to move, so a pager leaves the drag to it. */
    boolean canScroll(int direction) {
        RectF r = displayRect();
        return direction > 0 ? r.right > width() + 0.5f : r.left < -0.5f;
    }

    boolean onTouch(MotionEvent event) {
        if (event.getPointerCount() > 1 && view.getParent() != null) {
            view.getParent().requestDisallowInterceptTouchEvent(true);
        }
        scaler.onTouchEvent(event);
        taps.onTouchEvent(event);
        return true;
    }
}
