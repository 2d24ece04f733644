/*
 * On every animator frame, truncates the current float value into the flag view's offset and
 * requests a redraw through postInvalidate, which may be called from any thread.
 */
package com.bravaren.lingyang.floatwindow.view;

import android.animation.ValueAnimator;

class FlagAnimationUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    final  DraggableFlagView view;

    FlagAnimationUpdateListener(DraggableFlagView dragFlagView) {
        this.view = dragFlagView;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        float value = (Float) animation.getAnimatedValue();
        view.offset = (int) value;
        view.postInvalidate();
    }
}
