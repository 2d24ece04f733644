/*
 * Provides a search box widget that inflates its own layout, places it as its only child and
 * reports every edit of the text to an OnSearchListener as trimmed text. A clear icon appears only
 * while the trimmed text is non-empty, and tapping it empties the field. setSearchEnable swaps
 * between the editable field and a plain TextView that shows the same hint, so a caller can show a
 * non-editable search bar.
 */
package com.bravaren.lingyang.ui.view;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bravaren.business.R;
import com.bravaren.lingyang.common.AppUtils;

public class AutoSearchView extends RelativeLayout {
    protected static final String TAG = "AutoSearchView";

    private RelativeLayout llSearchContent, rlSearch;
    private ImageView ivClear, ivSearch;
    private EditText etSearch;
    private TextView tvSearch;

    private boolean bSearch = true;

    private OnSearchListener onSearchListener;

    public AutoSearchView(Context context) {
        super(context);
        initSearch(context);
    }

    public AutoSearchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initSearch(context);
    }

    public AutoSearchView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initSearch(context);
    }

    private void initSearch(Context context) {
        // The layout is inflated with no parent and then added as the child; removeAllViews first
        // makes sure it is the only one.
        rlSearch = (RelativeLayout) View.inflate(context, R.layout.layout_auto_search_view, null);
        llSearchContent = (RelativeLayout) rlSearch.findViewById(R.id.ll_search_content);
        ivClear = (ImageView) rlSearch.findViewById(R.id.ibtn_search_clear);
        etSearch = (EditText) rlSearch.findViewById(R.id.et_search_input_keyword);
        tvSearch = (TextView) rlSearch.findViewById(R.id.tv_search);
        ivSearch = (ImageView) rlSearch.findViewById(R.id.iv_search_icon);

        removeAllViews();
        addView(rlSearch);

        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Text is trimmed before use, so "  " counts as empty: the clear icon hides and
                // the listener receives "".
                String inputText = s.toString().trim();
                if (TextUtils.isEmpty(inputText)) {
                    ivClear.setVisibility(View.GONE);
                } else {
                    ivClear.setVisibility(View.VISIBLE);
                }
                // This also fires for changes made in code, so setSearchKey, clearSearchKey and
                // the clear icon each cause an onSearch call.
                if (onSearchListener != null) {
                    onSearchListener.onSearch(inputText);
                }
            }
        });

        ivClear.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View clicked) {
                // setText("") triggers afterTextChanged first, so the listener gets onSearch("")
                // and then onClear, in that order.
                etSearch.setText("");
                if (onSearchListener != null) {
                    onSearchListener.onClear();
                }
            }
        });
    }

    @Override
    public void clearFocus() {
        super.clearFocus();
        if (etSearch != null) {
            etSearch.clearFocus();
        }
        if (ivClear != null) {
            ivClear.clearFocus();
        }
    }

    /**
     * Unlike the clear icon, this sends only onSearch("") with no onClear, and it also hides the
     * soft keyboard.
     */
    public void clearSearchKey() {
        if (etSearch != null) {
            etSearch.setText("");
            AppUtils.hideSoftInput(getContext(), etSearch);
        }
    }

    public String getHint() {
        if (etSearch != null) {
            return etSearch.getHint().toString();
        }
        return null;
    }

    public OnSearchListener getOnSearchListener() {
        return onSearchListener;
    }

    public EditText getSearchEditText() {
        return etSearch;
    }

    public String getSearchKey() {
        // Trimmed, matching what onSearch receives.
        return etSearch.getText().toString().trim();
    }


    /**
     * Both views get the hint, so it shows in whichever one setSearchEnable has made visible.
     */
    public void setHint(String hint) {
        if (etSearch != null) {
            etSearch.setHint(hint);
        }
        if (tvSearch != null) {
            tvSearch.setHint(hint);
        }
    }

    public void setOnSearchListener(OnSearchListener listener) {
        this.onSearchListener = listener;
    }

    /**
     * One of the field and the static text is shown and the other is gone; the content is left
     * aligned while editable and centered otherwise.
     */
    public void setSearchEnable(boolean enable) {
        if (etSearch != null) {
            etSearch.setVisibility(enable ? View.VISIBLE : View.GONE);
        }
        if (tvSearch != null) {
            tvSearch.setVisibility(!enable ? View.VISIBLE : View.GONE);
        }
        llSearchContent.setGravity(enable ? Gravity.LEFT : Gravity.CENTER);
    }

    public void setSearchKey(String key) {
        if (etSearch != null) {
            etSearch.setText(key);
        }
    }

    /**
     * onSearch gets the trimmed text after every change, including ""; onClear follows only a tap
     * on the clear icon.
     */
    public interface OnSearchListener {
        public void onSearch(String content);

        public void onClear();
    }
}
