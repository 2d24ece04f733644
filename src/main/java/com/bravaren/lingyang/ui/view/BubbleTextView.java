package com.bravaren.lingyang.ui.view;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

/**
 * Text of a chat bubble; the bubble itself is the row layout's background.
 */
public class BubbleTextView extends AppCompatTextView {

    public BubbleTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
