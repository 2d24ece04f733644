/*
 * Once an animator finishes, runs the adapter's default end handling and then clears any animation
 * still attached to the draggable flag view.
 */
package com.bravaren.lingyang.floatwindow.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

class FlagAnimationEndListener extends AnimatorListenerAdapter {
    final DraggableFlagView view;

    FlagAnimationEndListener(DraggableFlagView dragFlagView) {
        this.view = dragFlagView;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        view.clearAnimation();
    }
}
