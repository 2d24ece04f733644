package com.bravaren.lingyang.ui.view;

import android.view.View;

/**
 * Shrinks a pressed view to 90% and restores it on release, 100 ms each way.
 */
public class DefaultClickEffectScaleAnimate implements ViewClickEffect {

    @Override
    public void onPressedEffect(View view) {
        view.animate().scaleX(0.9f).scaleY(0.9f).setDuration(100).start();
    }

    @Override
    public void onUnPressedEffect(View view) {
        view.animate().scaleX(1f).scaleY(1f).setDuration(100).start();
    }
}
