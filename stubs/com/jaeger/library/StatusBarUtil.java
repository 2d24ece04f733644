// Stands in for StatusBarUtil (com.jaeger.library, not served), under the obfuscated names the screens call:
// a(Activity,int,View) = setTranslucentForImageView, a(Activity,View) = the same with the default alpha,
// a(Activity) = setTransparent, b(Activity,int) = setColorNoTranslucent, c(Activity,int) = setTranslucent.
package com.jaeger.library;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

public class StatusBarUtil {
    private static final int DEFAULT_ALPHA = 112;

    /** Content drawn under a black status bar of the given alpha; needOffsetView moves down below it. */
    public static void setTranslucentForImageView(Activity activity, int alpha, View needOffsetView) {
        paint(activity, Color.argb(alpha, 0, 0, 0), true);
        // Each call adds the status bar height to the top margin again, unlike StatusBarUtil,
        // which tags the view and offsets it only once.
        if (needOffsetView != null && needOffsetView.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            int id = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
            ((ViewGroup.MarginLayoutParams) needOffsetView.getLayoutParams()).topMargin +=
                    id > 0 ? activity.getResources().getDimensionPixelSize(id) : 0;
            needOffsetView.requestLayout();
        }
    }

    public static void a(Activity activity, int alpha, View needOffsetView) {
        setTranslucentForImageView(activity, alpha, needOffsetView);
    }

    public static void a(Activity activity, View needOffsetView) {
        setTranslucentForImageView(activity, DEFAULT_ALPHA, needOffsetView);
    }

    public static void a(Activity activity) {
        paint(activity, Color.TRANSPARENT, true);
    }

    public static void b(Activity activity, int color) {
        paint(activity, color, false);
    }

    public static void c(Activity activity, int alpha) {
        paint(activity, Color.argb(alpha, 0, 0, 0), true);
    }

    /** The colour darkened by alpha (0 = unchanged, 255 = black). */
    public static void setColor(Activity activity, int color, int alpha) {
        float f = 1 - alpha / 255f;
        paint(activity, Color.rgb((int) (Color.red(color) * f), (int) (Color.green(color) * f), (int) (Color.blue(color) * f)), false);
    }

    private static void paint(Activity activity, int color, boolean drawUnder) {
        // Below API 21 nothing changes here, unlike StatusBarUtil, which on API 19 and 20 uses the
        // translucent status flag instead.
        if (Build.VERSION.SDK_INT < 21) return;
        Window window = activity.getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(color);
        if (drawUnder) {
            View decor = window.getDecorView();
            decor.setSystemUiVisibility(decor.getSystemUiVisibility()
                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        }
    }
}
