package com.bravaren.lingyang.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * Page indicator under the emoji panel. Only bound by the chat screen; nothing drives it yet.
 */
public class CustomIndicator extends View {

    public CustomIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
