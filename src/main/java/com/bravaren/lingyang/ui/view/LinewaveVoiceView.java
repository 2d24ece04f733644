/*
 * Draws twenty evenly spaced vertical bars. startRecord begins a redraw loop that repeats itself,
 * and each bar's height in it follows a sine curve shifted per bar. stopRecord resets the phase,
 * so the next recording starts from the same shape.
 */
package com.bravaren.lingyang.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.bravaren.business.R;

/**
 * Row of vertical bars under the record button: a moving wave while recording, a flat line
 * otherwise.
 */
public class LinewaveVoiceView extends View {

    private static final int BARS = 20;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private boolean recording;
    private float phase;

    public LinewaveVoiceView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(getResources().getColor(R.color.color_blue));
    }

    public void startRecord() {
        recording = true;
        invalidate();
    }

    public void stopRecord() {
        recording = false;
        phase = 0;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Each bar gets one twentieth of the width. On a 200 px view, step is 10, strokes are 5 px
        // wide and the bars are centred at x = 5, 15, …, 195.
        float step = getWidth() / (float) BARS;
        float centerY = getHeight() / 2f;
        paint.setStrokeWidth(step / 2);
        for (int i = 0; i < BARS; i++) {
            // Neighbouring bars are 0.6 rad apart, and a bar reaches at most 90% of half the view
            // height. The floor on the next line keeps a flat bar visible as a short square.
            float half = recording ? (float) (Math.abs(Math.sin(phase + i * 0.6)) * centerY * 0.9) : 0;
            half = Math.max(half, paint.getStrokeWidth() / 2);
            float x = step * i + step / 2;
            canvas.drawLine(x, centerY - half, x, centerY + half, paint);
        }
        // Each frame adds 0.15 rad to the phase and schedules the next draw about 40 ms later, so
        // the loop ends one frame after stopRecord.
        if (recording) {
            phase += 0.15f;
            postInvalidateDelayed(40);
        }
    }
}
