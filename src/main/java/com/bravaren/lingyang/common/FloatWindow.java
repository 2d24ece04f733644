/*
 * Shows a draggable overlay view above other apps, created from a Service. The constructor
 * inflates the layout and prepares overlay LayoutParams. show attaches the view at x equal to the
 * screen width, half way down the screen, and hide detaches it; each acts only when the view's
 * attached state allows it. Touches on the view are consumed here, and each move repositions the
 * window so the finger keeps its grab point in the view. getStatusBarHeight turns raw screen y
 * into window y.
 */
package com.bravaren.lingyang.common;

import android.app.Service;
import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewParent;
import android.view.WindowManager;

import com.bravaren.business.R;

public class FloatWindow implements View.OnTouchListener {
    private float downRawY;
    private float rawX;
    private float rawY;
    /**
     * With touchOffsetX, this is where inside the view the finger went down; subtracting it on
     * each move stops the view jumping so that its corner lands under the finger.
     */
    private float touchOffsetY;
    private View floatView;
    private WindowManager windowManager;
    private WindowManager.LayoutParams layoutParams;
    private Context context;
    private float touchOffsetX;
    private float downRawX;

    public FloatWindow(Service context) {
        this.context = context;

        initView();
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        return handleTouch(event);
    }

    /**
     * Always returns true so the view keeps receiving the MOVE and UP events of the gesture. On a
     * move, the window origin becomes the finger position minus the grab offset; for example raw x
     * 500 with a grab 30 px into the view gives x 470. y also subtracts the status bar height.
     */
    private boolean handleTouch(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                touchOffsetX = event.getX();
                touchOffsetY = event.getY();
                downRawX = event.getRawX();
                downRawY = event.getRawY() - getStatusBarHeight(context);
                rawX = event.getRawX();
                rawY = event.getRawY() - getStatusBarHeight(context);
                break;
            case MotionEvent.ACTION_MOVE:
                rawX = event.getRawX();
                rawY = event.getRawY() - getStatusBarHeight(context);
                layoutParams.x = (int) (rawX - touchOffsetX);
                layoutParams.y = (int) (rawY - touchOffsetY);
                windowManager.updateViewLayout(floatView, layoutParams);
                break;
            case MotionEvent.ACTION_UP:
                if (downRawX == rawX && downRawY == rawY) {
                }
                break;
        }
        return true;
    }

    private void initView() {
        LayoutInflater systemService = LayoutInflater.from(context);
        if (systemService == null) return;

        floatView = systemService.inflate(R.layout.layout_folat, null);
        floatView.setOnTouchListener(this);
        layoutParams = new WindowManager.LayoutParams();
        windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        // From Android O, app overlay windows must use TYPE_APPLICATION_OVERLAY, and older
        // versions use TYPE_PHONE; either one needs the draw-over-other-apps permission.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            layoutParams.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
        } else {
            layoutParams.type = WindowManager.LayoutParams.TYPE_PHONE;
        }
        layoutParams.format = PixelFormat.RGBA_8888;
        // FLAG_NOT_FOCUSABLE sends key input to the window behind, while the overlay still
        // receives touches.
        layoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
        layoutParams.gravity = Gravity.START | Gravity.TOP;
        layoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
    }

    /**
     * Adds the view only while it has no parent, so calling show again does not add it twice. For
     * example, on a 1080×1920 screen with a 72 px status bar, the window starts at x 1080 and y
     * 960 − 72 = 888.
     */
    public void show() {
        ViewParent parent = floatView.getParent();
        if (parent == null) {
            DisplayMetrics metrics = new DisplayMetrics();
            Display defaultDisplay = windowManager.getDefaultDisplay();
            defaultDisplay.getMetrics(metrics);
            int width = metrics.widthPixels;
            int height = metrics.heightPixels/2;
            layoutParams.x = width;
            layoutParams.y = height - getStatusBarHeight(context);
            windowManager.addView(floatView, layoutParams);
        }
    }

    /**
     * Removes the view only while it is attached, so calling hide before show, or twice, does
     * nothing.
     */
    public void hide() {
        ViewParent parent = floatView.getParent();
        if (parent != null) {
            windowManager.removeView(floatView);
        }
    }

    /**
     * 获取状态栏的高度
     *
     * @return 状态栏高度
     */
    public static int getStatusBarHeight(Context context) {
        // Reads the status_bar_height dimension id from com.android.internal.R$dimen by reflection
        // and converts it to pixels with this context's resources. Any reflection or lookup
        // failure is printed, and the method returns 0.
        Class<?> c = null;
        Object obj = null;
        java.lang.reflect.Field field = null;
        int x = 0;
        int statusBarHeight = 0;
        try {
            c = Class.forName("com.android.internal.R$dimen");
            obj = c.newInstance();
            field = c.getField("status_bar_height");
            x = Integer.parseInt(field.get(obj).toString());
            statusBarHeight = context.getResources().getDimensionPixelSize(x);
        } catch (Exception e1) {
            e1.printStackTrace();
        }
        return statusBarHeight;
    }
}
