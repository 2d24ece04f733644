/*
 * Shows its text as a column of 12-character lines that scroll upward in a loop. onMeasure splits
 * getText() into chunks in textList, and onDraw paints each chunk at a 40 px text size, shifted up
 * by step. onDraw then calls invalidate to draw the next frame and advances step by 0.3 px. Once
 * every line has passed the top, step wraps back to 0. The width must be measured in EXACTLY mode.
 */
package com.bravaren.lingyang.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

import com.bravaren.lingyang.common.AppLog;

import java.util.ArrayList;
import java.util.List;

public class VerticalScrollTextView extends AppCompatTextView {

    /**
     * Total pixels the text has moved up, reset to 0 by onDraw after a full pass.
     */
    private float step = 0.0f;
    private String text;
    private Paint mPaint = new Paint();
    private List<String> textList = new ArrayList<>();
    private float width;

    public VerticalScrollTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public VerticalScrollTextView(Context context) {
        super(context);
    }

    @Override
    public void onDraw(Canvas canvas) {
        if (textList.size() == 0) {
            return;
        }
        mPaint.setTextSize(40);
        for (int i = 0; i < textList.size(); i++) {
            String content = textList.get(i);
            // Baseline y is height + 40 * (i + 1) - step + 30. At step 0 the first line sits 70 px
            // below the bottom edge, so lines start hidden and rise into view.
            canvas.drawText(content, 0, getHeight()+  mPaint.getTextSize() * (i + 1) - step + 30, mPaint);
        }
        // 刷新界面
        invalidate();
        // 步长
        step += 0.3f;
        // With a height of 200 and 3 lines, the scroll wraps at step 320, which is about 1067
        // frames at 0.3 px each.
        if (step >= getHeight() + textList.size() * mPaint.getTextSize()) {
            step = 0;
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        this.width = MeasureSpec.getSize(widthMeasureSpec);
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        if (widthMode != MeasureSpec.EXACTLY) {
            // Any AT_MOST or UNSPECIFIED width, such as wrap_content, fails here.
            throw new IllegalStateException("ScrollLayout only canmCurScreen run at EXACTLY mode!");
        }
        text = getText().toString();
        if (text == null | text.length() == 0) {
            return;
        }

        StringBuilder content = null;
        // 每12个字符分为一行
        textList.clear();
        // A 26-character text gives chunks for indices 0–11 and 12–23, each added when index
        // reaches 11. Indices 24–25 remain in content and are added by the trailing check below.
        for (int i = 0; i < text.length(); i++) {
            int index = (i % 12);
            if (index == 0) {
                content = new StringBuilder();
            }
            if (index <= 11) {
                content.append(text.charAt(i));
            }
            if (index == 11) {
                textList.add(content.toString());
            }
        }
        // 最后不满12个字符的一行
        if (content != null && text.length() % 12 != 0) {
            textList.add(content.toString());
        }
        // Logs the number of lines after each measure pass.
        AppLog.info("zhangmin", textList.size() + "");
    }
}
