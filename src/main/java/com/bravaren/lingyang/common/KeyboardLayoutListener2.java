/*
 * Global layout callback for KeyBoardStatusWatcher. On each layout pass it measures how far the
 * visible frame's bottom sits above the watcher's screenHeight and reports any change to the
 * watcher's listener.
 */
package com.bravaren.lingyang.common;

import android.graphics.Rect;
import android.view.ViewTreeObserver;

/**
 * Reports soft keyboard show/hide from changes of the window's visible display frame.
 */
class KeyboardLayoutListener2 implements ViewTreeObserver.OnGlobalLayoutListener {
    final KeyBoardStatusWatcher owner;

    KeyboardLayoutListener2(KeyBoardStatusWatcher watcher) {

        owner = watcher;
    }

    @Override
    public void onGlobalLayout() {
        Rect decorRect = new Rect();
        owner.activity.getWindow().getDecorView().getWindowVisibleDisplayFrame(decorRect);
        // For example, screenHeight 1920 and a visible bottom of 1200 give 720, reported through
        // onKeyBoardShown. Going back to 0 calls onKeyBoardHidden with the previous height, here
        // 720. A change between two non-zero heights fires onKeyBoardShown again.
        int keyboardHeight = owner.screenHeight - decorRect.bottom;

        if (keyboardHeight != owner.keyboardHeight) {
            if (keyboardHeight == 0) {
                if (owner.keyBoardStatusListener != null) {
                    owner.keyBoardStatusListener.onKeyBoardHidden(owner.keyboardHeight);
                }
            } else {
                if (owner.keyBoardStatusListener != null) {
                    owner.keyBoardStatusListener.onKeyBoardShown(keyboardHeight);
                }
            }
        }
        owner.keyboardHeight = keyboardHeight;
    }
}
