/*
 * Forwards every global layout pass of the watched view tree to its KeyboardResizeHelper, which
 * re-checks the content height.
 */
package com.bravaren.lingyang.common;

import android.view.ViewTreeObserver;

class KeyboardLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    KeyboardLayoutListener(KeyboardResizeHelper owner) {
        this.owner = owner;

    }

    public void onGlobalLayout() {
        owner.adjustContentHeight();
    }

    final KeyboardResizeHelper owner;
}
