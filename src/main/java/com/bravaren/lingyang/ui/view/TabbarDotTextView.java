/*
 * A TextView that sets its own width to WRAP_CONTENT once its trimmed text reaches two or more
 * characters. Each constructor stores the context and calls init, which registers a TextWatcher;
 * only afterTextChanged acts, re-checking the content after every edit.
 */
package com.bravaren.lingyang.ui.view;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.TextView;

public class TabbarDotTextView extends TextView {
    private Context context;

    public TabbarDotTextView(Context context) {
        super(context);
        this.context = context;
        init();
    }

    public void init(){
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // A null Editable is ignored, leaving the layout params untouched.
                if(s == null){
                    return ;
                }
                String content=s.toString().trim();
                // Trimming comes first, so " 7 " counts as one character and takes the else
                // branch, while "12" or "99+" switches the width to WRAP_CONTENT.
                if(!TextUtils.isEmpty(content) && content.length()>=2){
                    // Relies on layout params already being set, because params.width is written
                    // without a null check.
                    ViewGroup.LayoutParams params =getLayoutParams();
                    params.width= ViewGroup.LayoutParams.WRAP_CONTENT;
                    setLayoutParams(params);
                }else{
                    // Re-applies the current params without changing them, so a width set to
                    // WRAP_CONTENT earlier stays that way after the text shrinks.
                    ViewGroup.LayoutParams params =getLayoutParams();
                    setLayoutParams(params);
                }
            }
        });
    }

    public TabbarDotTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        init();
    }

    public TabbarDotTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        init();
    }

}
