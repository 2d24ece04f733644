/*
 * Floating call window that shows elapsed call time, can be dragged around the screen, and on a
 * short tap dismisses itself and reopens the call screen. A Timer running CallTimerTask adds one
 * to duration each second and passes it to TimeTextHandler, which formats it with formatTime into
 * timeText. setParams must supply the window layout params before any drag, and detaching from the
 * window cancels the timer.
 */
package com.bravaren.lingyang.floatwindow.view;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.bravaren.business.R;
import com.bravaren.lingyang.callstate.FloatMonkController;
import com.bravaren.lingyang.common.AppLog;
import com.bravaren.lingyang.core.CoreHub;
import com.bravaren.lingyang.http.data.contact.CallLog2;
import com.bravaren.lingyang.ui.activity.CallActivity2;

import java.util.Timer;
import java.util.TimerTask;

public class FloatLayout extends FrameLayout
{
    private final WindowManager windowManager;
    private float downX;
    private float downY;
    private WindowManager.LayoutParams layoutParams;
    final TextView timeText;
    private final TextView hintText;
    private final DraggableFlagView dragFlagView;
    private final ImageView floatIcon;
    int duration = 0;
    private Timer timer;
    private TimerTask timerTask;
    private String phoneNumber;
    private int callType;
    private Context context;

    /**
     * The no-argument Handler constructor binds it to the looper of the thread building this view,
     * so timer ticks reach timeText on that thread.
     */
    Handler handler = new TimeTextHandler(this);

    /**
     * Delegates to the inflating constructor first, so the child views exist before the initial
     * time and optional hint are set and the timer starts.
     */
    public FloatLayout(Context context, int duration, String text, final int callType, String phoneNumber) {
        this(context, null);
        this.context = context;
        this.duration = duration;
        AppLog.info("zhangmin",duration + "--" + phoneNumber);
        this.phoneNumber = phoneNumber;
        this.callType = callType;
        timeText.setText(formatTime(this.duration));
        if (!TextUtils.isEmpty(text)) {
            hintText.setText(text);
        }
        timer = new Timer();
        timerTask = new CallTimerTask(this);
        startTimer();
    }

    public FloatLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        LayoutInflater.from(context).inflate(R.layout.float_littlemonk_layout, this);
        floatIcon = (ImageView) findViewById(R.id.float_id);
        timeText = (TextView) findViewById(R.id.tv_time);
        hintText = (TextView) findViewById(R.id.tv_text);
        dragFlagView = (DraggableFlagView) findViewById(R.id.main_dfv);
        dragFlagView.setOnDraggableFlagViewListener(new FlagDragListener(this));
        FloatMonkController.getInstance().updateNumber(1);
    }



    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int rawX = (int) event.getRawX();
        int rawY = (int) event.getRawY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN: //手指按下
                pressTime = System.currentTimeMillis();
                downX = event.getX();
                downY = event.getY();
                break;
            case MotionEvent.ACTION_MOVE: //手指移动
                float tx = event.getX();
                float ty = event.getY();
                // 拖动距离的判定，防止轻微触碰拖动产生的Bug
                if (Math.abs(downX - tx) > 3 || Math.abs(downY - ty) > 3) {
                    // The window origin becomes the raw screen point minus the touch offset inside
                    // the view, keeping the same spot under the finger; returning early skips the
                    // click check.
                    layoutParams.x = (int) (rawX - downX);
                    layoutParams.y = (int) (rawY - downY);
                    windowManager.updateViewLayout(this, layoutParams);
                    return false;
                }
                break;
            case MotionEvent.ACTION_UP:
                releaseTime = System.currentTimeMillis();
                // A release within 100 ms of the press counts as a tap: 80 ms sets clicked, 250 ms
                // clears it.
                if (releaseTime - pressTime > 100)
                {
                    clicked = false;
                }
                else
                {
                    clicked = true;
                }
                break;
        }
        // Runs after every event using the flag left by the latest release; a tap closes the
        // floating window and, when a number is known, reopens the call screen with the current
        // duration.
        if (clicked )
        {
            FloatMonkController.getInstance().dismiss();
            if (!TextUtils.isEmpty(phoneNumber)) {
                CallActivity2.start(getContext(), callType, null, phoneNumber, duration);
            }
        }
        return true;
    }
    /**
     * 设置跳动视图文字
     *
     * @param i 显示的数字
     */
    public void setDragFlagViewText(int i) {
        dragFlagView.setText("" + i);
    }

    /**
     * 设置跳动球状气泡视图是否可见
     *
     * @param visibility 可见性
     */
    public void setDragFlagViewVisibility(int visibility) {
        dragFlagView.setVisibility(visibility);
    }

    public void setParams(WindowManager.LayoutParams params)
    {
        this.layoutParams = params;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Cancelling stops further ticks after removal, and nulling the timer makes later
        // startTimer calls do nothing.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    private long pressTime;
    private long releaseTime;
    private boolean clicked;
    private void startTimer () {
        if (timer != null && timerTask != null) {
            try {
                // First tick after one second, then every second; scheduling an already scheduled
                // task or a cancelled timer throws IllegalStateException, caught here.
                timer.schedule(timerTask, 1000, 1000);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
    /**
     * Zero-padded minutes and seconds: 3725 gives 62:05; from 100 minutes on, three minute digits
     * are used, so 6000 gives 100:00.
     */
    final String formatTime (int seconds) {
        String tempTime;
        int minutes = seconds / 60;
        int tempSec = seconds % 60;
        if (minutes < 100) {
            tempTime = String.format("%02d:%02d", minutes, tempSec);
        } else {
            tempTime = String.format("%03d:%02d", minutes, tempSec);
        }
        return tempTime;
    }

    /**
     * Replaces the elapsed count; the label changes only at the next tick, which shows this value
     * plus one.
     */
    public void setStartCallTime(int time) {
        this.duration = time;
    }
    /**
     * Stamps the log with the current milliseconds as both ID and time, adds number, type and
     * elapsed seconds, and dispatches it as event 101.
     */
    public void reportCall () {
        CallLog2 callLog = new CallLog2();
        callLog.setID(System.currentTimeMillis() + "");
        callLog.setNumber(phoneNumber);
        callLog.setType(callType);
        callLog.setDuration(duration);
        callLog.setTime(System.currentTimeMillis());
        CoreHub.getInstance().dispatchEvent(101, callLog);
    }
}
