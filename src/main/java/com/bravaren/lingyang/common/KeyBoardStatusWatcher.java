/*
 * Registers a global layout listener, built around this watcher, on the activity's root content
 * view, and holds one callback that has methods for the soft keyboard being shown or hidden, each
 * taking a height.
 */
package com.bravaren.lingyang.common;

import android.app.Activity;
import android.view.ViewTreeObserver;

public class KeyBoardStatusWatcher {
    int keyboardHeight = 0;
    int screenHeight ;
    private ViewTreeObserver.OnGlobalLayoutListener globalLayoutListener ;
    Activity activity;
    KeyBoardStatusWatcher.KeyBoardStatusListener keyBoardStatusListener;

    /**
     * Must run after the content view exists, or findViewById returns null. It records the screen
     * height in pixels, sets the soft input state to hidden (mode 2), forces portrait (orientation
     * 1), then registers the listener.
     */
    public KeyBoardStatusWatcher(Activity activity) {
        this.globalLayoutListener = new KeyboardLayoutListener2(this);
        this.activity = activity;
        this.screenHeight = activity.getResources().getDisplayMetrics().heightPixels;
        activity.getWindow().setSoftInputMode(2);
        if (activity.getRequestedOrientation() != 1) {
            activity.setRequestedOrientation(1);
        }
        activity.findViewById(android.R.id.content).getViewTreeObserver().addOnGlobalLayoutListener(this.globalLayoutListener);
    }

    /**
     * Only one callback is held; a later call replaces the earlier one.
     */
    public void setOnKeyBoardStatusChangeListener(KeyBoardStatusWatcher.KeyBoardStatusListener statusListener) {
        this.keyBoardStatusListener = statusListener;
    }

    //键盘
    public interface KeyBoardStatusListener {
        void onKeyBoardShown(int keyBoardHeight);

        void onKeyBoardHidden(int keyBoardHeight);
    }
}
