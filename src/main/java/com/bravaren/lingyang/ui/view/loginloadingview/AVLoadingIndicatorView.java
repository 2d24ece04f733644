/*
 * Draws three dots, one in each third of the width. Each dot's size follows a triangular wave of
 * uptime with a 750 ms period. show starts a loop that redraws every animation frame; hide ends it
 * by clearing running and hiding the view.
 */
package com.bravaren.lingyang.ui.view.loginloadingview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;

import com.bravaren.business.R;

/**
 * Loading indicator of the login dialog: three dots pulsing one after another while shown.
 */
public class AVLoadingIndicatorView extends View {

    private static final long PERIOD_MS = 750;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private boolean running;

    public AVLoadingIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(getResources().getColor(R.color.color_blue));
    }

    public void show() {
        running = true;
        setVisibility(VISIBLE);
        invalidate();
    }

    public void hide() {
        running = false;
        setVisibility(GONE);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float slot = getWidth() / 3f;
        // The radius is capped at 80% of half the smaller of slot width and height, so the dots
        // never touch at full size.
        float maxRadius = Math.min(slot, getHeight()) / 2f * 0.8f;
        long now = SystemClock.uptimeMillis();
        for (int i = 0; i < 3; i++) {
            // Each dot lags the previous one by a third of the period; scale runs 0.3 .. 1 .. 0.3.
            float t = ((now + i * PERIOD_MS / 3) % PERIOD_MS) / (float) PERIOD_MS;
            // At t = 0.5 the scale is 1. At now = 0, dot 1 has t = 250/750 ≈ 0.33, so its scale is
            // about 0.77.
            float scale = 0.3f + 0.7f * (1 - Math.abs(2 * t - 1));
            canvas.drawCircle(slot * i + slot / 2, getHeight() / 2f, maxRadius * scale, paint);
        }
        // The next frame is requested only while running is true, so after hide the loop stops at
        // the next draw.
        if (running) {
            postInvalidateOnAnimation();
        }
    }
}
