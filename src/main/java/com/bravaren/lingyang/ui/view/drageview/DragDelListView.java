package com.bravaren.lingyang.ui.view.drageview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ListView;

/**
 * ListView of DragDelItem rows: a sideways drag on a row slides it to show its delete menu. Only
 * one row stays open; touching another row or tapping anywhere closes it.
 */
public class DragDelListView extends ListView {

    private final int touchSlop;
    private DragDelItem touchedItem;
    private DragDelItem openItem;
    private boolean dragging;
    private float downX;
    private float downY;
    private int startScrollX;

    public DragDelListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                dragging = false;
                View row = getChildAt(pointToPosition((int) downX, (int) downY) - getFirstVisiblePosition());
                touchedItem = row instanceof DragDelItem ? (DragDelItem) row : null;
                if (openItem != null && openItem != touchedItem) {
                    openItem.close();
                    openItem = null;
                }
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = ev.getX() - downX;
                if (!dragging && touchedItem != null && Math.abs(dx) > touchSlop
                        && Math.abs(dx) > Math.abs(ev.getY() - downY)) {
                    dragging = true;
                    startScrollX = touchedItem.getScrollX();
                    // The list and the row stop handling this gesture as a tap or a scroll.
                    MotionEvent cancel = MotionEvent.obtain(ev);
                    cancel.setAction(MotionEvent.ACTION_CANCEL);
                    super.dispatchTouchEvent(cancel);
                    cancel.recycle();
                }
                if (dragging) {
                    touchedItem.dragTo(startScrollX - (int) dx);
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    dragging = false;
                    touchedItem.settle();
                    openItem = touchedItem.isOpen() ? touchedItem : null;
                    return true;
                }
                if (openItem != null) {
                    // A tap on the open row (its delete button included) still goes through first.
                    boolean handled = super.dispatchTouchEvent(ev);
                    openItem.close();
                    openItem = null;
                    return handled;
                }
                break;
        }
        return super.dispatchTouchEvent(ev);
    }
}
