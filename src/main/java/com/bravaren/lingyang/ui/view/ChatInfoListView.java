package com.bravaren.lingyang.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.ProgressBar;

/**
 * Chat history list: pulling down by more than 60dp while the list shows its top calls
 * OnRefreshListener.onRefresh and shows a spinner row until onRefreshComplete. The spinner row is
 * header position 0, so adapter row n sits at list position n + 1.
 */
public class ChatInfoListView extends ListView {

    public interface OnRefreshListener {
        void onRefresh();
    }

    private static final int PULL_DISTANCE_DP = 60;
    private final ProgressBar refreshView;
    private OnRefreshListener refreshListener;
    private float downY;

    public ChatInfoListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The header wraps the spinner so that hiding the spinner leaves a zero-height row.
        FrameLayout header = new FrameLayout(context);
        refreshView = new ProgressBar(context);
        refreshView.setVisibility(GONE);
        header.addView(refreshView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        addHeaderView(header, null, false);
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        this.refreshListener = listener;
    }

    public void onRefreshComplete() {
        refreshView.setVisibility(GONE);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Seen here rather than in onTouchEvent, so rows that take the touch do not hide it.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            downY = ev.getY();
        } else if (ev.getAction() == MotionEvent.ACTION_UP && refreshListener != null && isAtTop()
                && ev.getY() - downY > PULL_DISTANCE_DP * getResources().getDisplayMetrics().density) {
            refreshView.setVisibility(VISIBLE);
            refreshListener.onRefresh();
        }
        return super.dispatchTouchEvent(ev);
    }

    private boolean isAtTop() {
        return getFirstVisiblePosition() == 0 && (getChildCount() == 0 || getChildAt(0).getTop() >= getPaddingTop());
    }
}
