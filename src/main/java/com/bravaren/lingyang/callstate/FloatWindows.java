/*
 * Keeps a single floating overlay on screen through static state shared by every call. show
 * removes any overlay already present, builds a new FloatLayout from the order details, chooses a
 * window type, positions the window and adds it. hide reports and removes the overlay only while
 * it is attached; removeFloatNow removes it at once. A count stored through SpHelper controls the
 * layout's flag view, refreshed by show and setObtainNumber.
 */
package com.bravaren.lingyang.callstate;

import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.PixelFormat;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;

import com.bravaren.lingyang.callstate.prefs.SpHelper;
import com.bravaren.lingyang.floatwindow.view.FloatLayout;

public class FloatWindows {
    private static WindowManager.LayoutParams layoutParams;
    private static WindowManager windowManager;
    private static FloatLayout floatLayout;
    /**
     * True between a successful addView in show and a removal in hide or removeFloatNow.
     */
    public static boolean shown;

    public static void show(Context context, int findTaxi, String customerName, int gradeNumber, String sendOrderNumber) {
        // Any previous overlay is removed first, so two overlays never stack and floatLayout is
        // not overwritten while still added.
        removeFloatNow();
        layoutParams = new WindowManager.LayoutParams();
        WindowManager wm = getWindowManager(context);
        floatLayout = new FloatLayout(context,findTaxi,customerName,gradeNumber,sendOrderNumber);
        if (Build.VERSION.SDK_INT >= 24) {//Android7.0
            layoutParams.type = WindowManager.LayoutParams.TYPE_PHONE;
        } else {
            String packageName = context.getPackageName();
            PackageManager pm = context.getPackageManager();
            // Before Android 7.0, TYPE_PHONE is used only when SYSTEM_ALERT_WINDOW is granted;
            // otherwise it falls back to TYPE_TOAST.
            boolean permission = (PackageManager.PERMISSION_GRANTED == pm.checkPermission("android.permission.SYSTEM_ALERT_WINDOW", packageName));
            if (permission) {
                layoutParams.type = WindowManager.LayoutParams.TYPE_PHONE;
            } else {
                layoutParams.type = WindowManager.LayoutParams.TYPE_TOAST;
            }
        }
        layoutParams.format = PixelFormat.RGBA_8888;
        layoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
        layoutParams.gravity = Gravity.START | Gravity.TOP;
        DisplayMetrics dm = new DisplayMetrics();
        // Reads the static field that getWindowManager filled above, so that call must come before
        // this line.
        WindowManager wmInner = windowManager;
        wmInner.getDefaultDisplay().getMetrics(dm);
        int x = dm.widthPixels;
        int y = dm.heightPixels;
        // The window's origin is set to the display's full width and height in pixels, for example
        // 1080 and 1920 on a 1080x1920 screen.
        layoutParams.x = x;
        layoutParams.y = y;
        // -2 is WRAP_CONTENT, so the window takes the layout's own size.
        layoutParams.width = -2;
        layoutParams.height = -2;
        floatLayout.setParams(layoutParams);
        wm.addView(floatLayout, layoutParams);
        shown = true;
        refreshDragFlag(context);
    }

    public static void hide() {
        // On API levels below 19, isAttachedToWindow is unavailable, so there a non-null layout
        // counts as attached.
        boolean mHasAttached = floatLayout != null && ((Build.VERSION.SDK_INT < 19) || floatLayout.isAttachedToWindow());
        if (shown && mHasAttached) {
            if (windowManager != null) {
                // reportCall runs only when the view is really about to be removed.
                floatLayout.reportCall();
                windowManager.removeView(floatLayout);
                shown = false;
            }
        }
    }

    private static WindowManager getWindowManager(Context context) {
        if (windowManager == null) {
            windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        }
        return windowManager;
    }

    private static int getObtainNumber(Context context) {
        // The Integer default makes SpHelper read with getInt, so the Object unboxes to int.
        return (int) SpHelper.get(context, "daytask_obtain_number", 0);
    }

    public static void refreshDragFlag(Context context) {
        if (floatLayout == null) {
            return;
        }
        if (getObtainNumber(context) > 0) {
            floatLayout.setDragFlagViewVisibility(View.VISIBLE);
            floatLayout.setDragFlagViewText(getObtainNumber(context));
        } else {
            floatLayout.setDragFlagViewVisibility(View.GONE);
        }
    }

    public static void setObtainNumber(Context context, int number) {
        // Negative numbers are stored as 0; for example, -3 saves 0 and hides the flag view.
        SpHelper.put(context, "daytask_obtain_number", number < 0 ? 0 : number);
        refreshDragFlag(context);
    }

    public static void removeFloatNow() {
        // When shown is true, show has already set windowManager and floatLayout. shown is cleared
        // even when nothing was removed.
        if (shown) {
            windowManager.removeViewImmediate(floatLayout);
        }
        shown = false;
    }
}
