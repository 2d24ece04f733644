package com.bravaren.lingyang.ui.view;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Vertical list whose StartSnapHelper lines the nearest item up with the top edge.
 */
public class VegaLayoutManager extends LinearLayoutManager {

    public VegaLayoutManager(Context context) {
        super(context);
    }

    /**
     * The first visible item, or the one after it when more than half of the first is scrolled off.
     */
    public View findSnapView() {
        int position = findFirstVisibleItemPosition();
        if (position == RecyclerView.NO_POSITION) {
            return null;
        }
        View view = findViewByPosition(position);
        View next = findViewByPosition(position + 1);
        if (next != null && getDecoratedBottom(view) - getPaddingTop() < getDecoratedMeasuredHeight(view) / 2) {
            return next;
        }
        return view;
    }

    /**
     * How far to scroll down (negative: up) so the snap view starts at the top edge.
     */
    public int getSnapHeight() {
        View view = findSnapView();
        return view == null ? 0 : getDecoratedTop(view) - getPaddingTop();
    }
}
