/*
 * Keeps an activity's content view above the soft keyboard by resizing it on global layout passes.
 * assist must run after setContentView, so android.R.id.content has a child with
 * FrameLayout.LayoutParams; it registers a KeyboardLayoutListener that calls adjustContentHeight.
 * The listener held by the view tree is what keeps the helper alive.
 */
package com.bravaren.lingyang.common;

import android.app.Activity;
import android.graphics.Rect;
import android.os.Build;
import android.view.View;
import android.widget.FrameLayout;

public class KeyboardResizeHelper {

    private Activity activity;
    private View contentView;
    private int previousVisibleHeight;

    private FrameLayout.LayoutParams contentLayoutParams;

    private KeyboardResizeHelper(Activity activity) {
        this.activity = activity;

        FrameLayout content = (FrameLayout) activity.findViewById(android.R.id.content);
        contentView = content.getChildAt(0);
        contentView.getViewTreeObserver()
                .addOnGlobalLayoutListener(new KeyboardLayoutListener(this));

        contentLayoutParams = (FrameLayout.LayoutParams) contentView.getLayoutParams();

    }

    final void adjustContentHeight() {
        int currentVisibleHeight = getVisibleHeight();

        // Runs only when the visible height changed. Root 2000 and visible 1200 give a difference
        // of 800, over 500, so the content is set to 1200; visible 1950 gives 50, so it goes back
        // to 2000.
        if (currentVisibleHeight != previousVisibleHeight) {
            int rootViewHeight = contentView.getRootView().getHeight();
            int heightDifference = rootViewHeight - currentVisibleHeight;
            // 如果 rootViewHeight - currentVisibleHeight > rootViewHeight /4 说明键盘已被打开
            // 如果 rootViewHeight - currentVisibleHeight < rootViewHeight /4 说明键盘已被关闭

            if (heightDifference > (rootViewHeight / 4)) {
                // 键盘已经打开，使布局之上
                contentLayoutParams.height = rootViewHeight - heightDifference;
            } else  {
                // 键盘已经关闭
                contentLayoutParams.height = rootViewHeight;
            }
            contentView.requestLayout();
            previousVisibleHeight = currentVisibleHeight;
        }
    }

    public static void assist(Activity activity) {
        new KeyboardResizeHelper(activity);
    }

    private int getVisibleHeight() {
        //获取Status Bar的高度
        Rect frame = new Rect();
        activity.getWindow().getDecorView().getWindowVisibleDisplayFrame(frame);
        int statusBarHeight = frame.top;

        Rect rect = new Rect();
        contentView.getWindowVisibleDisplayFrame(rect);
        // From KitKat the status bar height, the decor frame's top, is added back to the visible
        // height.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            return rect.bottom - rect.top + statusBarHeight;
        } else {
            return rect.bottom - rect.top;
        }
    }
}
