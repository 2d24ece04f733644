/*
 * Draws a red circle with white text centred on it, and moves the drawing with the finger rather
 * than moving the view. offset and the unit vector (dirX, dirY) shift the drawn centre. Each move
 * recomputes them from the down point. On release the badge either hides and notifies, or a 200 ms
 * animator runs from offset to 0 with update and end listeners attached.
 */
package com.bravaren.lingyang.floatwindow.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Round red badge with a number on the float window. It can be dragged: let go far enough away
 * (twice its size) and it disappears and tells its listener; otherwise it springs back.
 */
public class DraggableFlagView extends View {

    public interface OnDraggableFlagViewListener {
        void onDraggableFlagViewChanged(DraggableFlagView view);
    }

    /** Distance in px of the badge from its resting centre, along the drag direction. */
    int offset;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private String text = "";
    private OnDraggableFlagViewListener listener;
    private float downX;
    private float downY;
    /**
     * Unit vector of the drag; it keeps its last value when the finger is back on the down point.
     */
    private float dirX;
    private float dirY;

    public DraggableFlagView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextAlign(Paint.Align.CENTER);
    }

    public void setOnDraggableFlagViewListener(OnDraggableFlagViewListener listener) {
        this.listener = listener;
    }

    public void setText(String text) {
        this.text = text;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Radius is half the smaller side, and the text size equals it, so a 40×40 view draws a
        // 20px circle with 20px text.
        float radius = Math.min(getWidth(), getHeight()) / 2f;
        float cx = getWidth() / 2f + offset * dirX;
        float cy = getHeight() / 2f + offset * dirY;
        paint.setColor(Color.RED);
        canvas.drawCircle(cx, cy, radius, paint);
        paint.setColor(Color.WHITE);
        paint.setTextSize(radius);
        // ascent is negative, so subtracting half of descent plus ascent centres the glyphs on cy;
        // ascent -10 with descent 3 draws the baseline at cy + 3.5.
        canvas.drawText(text, cx, cy - (paint.descent() + paint.ascent()) / 2, paint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                float dx = event.getX() - downX;
                float dy = event.getY() - downY;
                float distance = (float) Math.hypot(dx, dy);
                // Skipping zero distance avoids dividing by zero and leaves the previous direction
                // in place.
                if (distance > 0) {
                    dirX = dx / distance;
                    dirY = dy / distance;
                }
                // Truncated to whole pixels: a drag of 3.7px gives offset 3.
                offset = (int) distance;
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Measured from the down point, not the view: a 40px-wide badge hides only when
                // released more than 80px away.
                if (offset > 2 * Math.min(getWidth(), getHeight())) {
                    offset = 0;
                    setVisibility(GONE);
                    if (listener != null) {
                        listener.onDraggableFlagViewChanged(this);
                    }
                } else {
                    ValueAnimator animator = ValueAnimator.ofFloat(offset, 0);
                    animator.setDuration(200);
                    animator.addUpdateListener(new FlagAnimationUpdateListener(this));
                    animator.addListener(new FlagAnimationEndListener(this));
                    animator.start();
                }
                return true;
        }
        return super.onTouchEvent(event);
    }
}
