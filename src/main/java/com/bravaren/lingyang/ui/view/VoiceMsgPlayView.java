/*
 * Draws a small symmetric bar waveform: a fixed center bar plus two bars on each side, sized from
 * the first two entries of mWaveList. startRecord sets isStart and submits a LineJitterTask to a
 * cached thread pool. That loop pushes a random height onto the list front, drops the last entry,
 * sleeps updateSpeed ms and posts an invalidate. It ends when isStart turns false or a newer task
 * replaces it. stopRecord restores the default heights and redraws. refreshElement, onDraw and
 * stopRecord are synchronized on the view, so list edits and drawing do not interleave.
 */
package com.bravaren.lingyang.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.bravaren.business.R;

import java.util.LinkedList;
import java.util.List;
import java.util.Random;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class VoiceMsgPlayView extends View {

    private static final int MAX_WAVE_HEIGHT = 3;
    private static final int MIN_WAVE_HEIGHT = 1;

    public boolean isStart = false;
    private int lineColor;
    /**
     * Heights are in units of lineWidth. Entry 2 (12) also fixes the center bar at 4 * 12 = 48 px
     * tall.
     */
    private static final int[] DEFAULT_WAVE_HEIGHT = {4, 8, 12, 8, 4};
    private float maxDb;
    private Paint paint = new Paint();
    private ExecutorService executorService = Executors.newCachedThreadPool();

    /**
     * Volatile so the worker thread sees the replacement made in startRecord; each loop keeps
     * running only while it is still the current task.
     */
    private volatile Runnable task;
    private RectF rectRight = new RectF();
    private RectF rectLeft = new RectF();
    private RectF rect = new RectF();

    /**
     * Milliseconds the worker sleeps between list updates.
     */
    private int updateSpeed = 200;
    private float lineWidth = 4f;
    /**
     * Holds five entries after resetView, and refreshElement adds one and removes one, so the size
     * stays the same.
     */
    private LinkedList<Integer> mWaveList = new LinkedList<>();

    public VoiceMsgPlayView(Context context) {
        super(context);
        resetView(mWaveList, DEFAULT_WAVE_HEIGHT);
        task = new LineJitterTask();
    }

    public VoiceMsgPlayView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(attrs);
        resetView(mWaveList, DEFAULT_WAVE_HEIGHT);
        task = new LineJitterTask();
    }

    public VoiceMsgPlayView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(attrs);
        resetView(mWaveList, DEFAULT_WAVE_HEIGHT);
        task = new LineJitterTask();
    }

    private void initView(AttributeSet attrs) {
        if (attrs != null) {
            TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.VoiceMsgPlayView);
            // Reads attribute index 0, defaulting to white. The one-argument constructor skips
            // initView, so lineColor stays 0 there.
            lineColor = a.getColor(0,getResources().getColor(R.color.white));
            a.recycle();
        }
    }

    /**
     * 按照波纹规则，移动列表中的元素，并清空一个元素
     */
    private synchronized void refreshElement() {
        // nextInt(5) + 2 gives 2 to 6, so waveHeight is 5 to 13. For example, 4 gives 9, which
        // draws a 36 px bar.
        int randomWaveHeight = new Random().nextInt(5) + 2;
        maxDb=randomWaveHeight;
        int waveHeight = Math.round(maxDb * 2) + 1;
        mWaveList.add(0, waveHeight);
        // Dropping the oldest entry keeps the list length fixed while new heights shift toward the
        // end.
        mWaveList.removeLast();
    }

    /**
     * 重置波形数据
     *
     * @param waveList 空列表，用于保存波形数据
     * @param mArray   默认波形数据
     */
    private void resetView(List<Integer> waveList, int mArray[]) {
        waveList.clear();
        for (int num : mArray) {
            waveList.add(num);
        }
    }


    @Override
    protected synchronized void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int width = getWidth()/2;
        int height = getHeight()/2;
        paint.setStrokeWidth(0);
        paint.setColor(lineColor);
        paint.setStyle(Paint.Style.FILL);
        paint.setAntiAlias(true);
        // The center bar is 4 px wide and always uses the default middle height, never the list.
        rect.left = width - 2;
        rect.top = height - lineWidth * DEFAULT_WAVE_HEIGHT[2] / 2;
        rect.right = width + 2;
        rect.bottom = height + lineWidth * DEFAULT_WAVE_HEIGHT[2] / 2;

        canvas.drawRoundRect(rect, 4, 4, paint);

        for (int i = 0; i < 2; i++) {
            // Bar i spans width + 4(2i + 1) to width + 4(2i + 2), so i = 0 covers +4..+8 and i = 1
            // covers +12..+16, with 4 px gaps. The left bars mirror these positions, and both use
            // height 4 * mWaveList.get(i).
            rectRight.left = width + (lineWidth * (2 * i + 1));
            rectRight.top = height - lineWidth * mWaveList.get(i) / 2;
            rectRight.right = width + (lineWidth * (2 * i + 2));
            rectRight.bottom = height + lineWidth * mWaveList.get(i) / 2;
            rectLeft.left = width - (lineWidth * (2 * i + 2));
            rectLeft.top = height - lineWidth * mWaveList.get(i) / 2;
            rectLeft.right = width - (lineWidth * (2 * i + 1));
            rectLeft.bottom = height + lineWidth * mWaveList.get(i) / 2;

            canvas.drawRoundRect(rectRight, 4, 4, paint);
            canvas.drawRoundRect(rectLeft, 4, 4, paint);
        }
    }

    /**
     * The text argument is not used; the call only schedules a redraw.
     */
    public synchronized void setText(String text) {
        postInvalidate();
    }

    private class LineJitterTask implements Runnable {
        @Override
        public void run() {
            // Checking task == this makes an older loop exit once startRecord has installed a
            // newer task.
            while (isStart && task == this) {
                refreshElement();
                try {
                    // Any exception from the sleep, including interruption, is printed and the
                    // loop carries on.
                    Thread.sleep(updateSpeed);
                }catch (Exception e){
                    e.printStackTrace();
                }
                postInvalidate();
            }
        }
    }


    /**
     * 速度控制
     * @param time
     */
    public void setUpdateSpeed(int time) {
        // The new value applies from the worker's next sleep onward.
        updateSpeed=time;
    }

    public synchronized void startRecord() {
        isStart = true;
        // Each call submits a fresh loop to the cached pool; any earlier loop ends at its next check.
        task = new LineJitterTask();
        executorService.execute(task);
    }

    public synchronized void stopRecord() {
        // The worker sees this at its next loop check and exits; the pool thread itself is not
        // stopped.
        isStart = false;
        mWaveList.clear();
        resetView(mWaveList, DEFAULT_WAVE_HEIGHT);
        postInvalidate();
    }
}
