package com.bravaren.lingyang.ui.view;

import android.view.View;

/**
 * Declares two callbacks that receive a View, one for the pressed state and one for the unpressed
 * state.
 */
public interface ViewClickEffect {

    void onPressedEffect(View view);

    void onUnPressedEffect(View view);
}
