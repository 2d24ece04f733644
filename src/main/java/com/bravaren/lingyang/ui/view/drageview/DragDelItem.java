package com.bravaren.lingyang.ui.view.drageview;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Scroller;

/**
 * One swipe-to-delete row: the content fills the row and the menu waits beyond its right edge.
 * DragDelListView drags the row left to reveal the menu and settles it open or closed.
 */
public class DragDelItem extends ViewGroup {

    private final View contentView;
    private final View menuView;
    private final Scroller scroller;

    public DragDelItem(View contentView, View menuView) {
        super(contentView.getContext());
        this.contentView = contentView;
        this.menuView = menuView;
        scroller = new Scroller(getContext());
        addView(contentView);
        addView(menuView);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // ListView gives rows an exact width and leaves the height to the content.
        int width = MeasureSpec.getSize(widthMeasureSpec);
        contentView.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        int height = contentView.getMeasuredHeight();
        menuView.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
                MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int width = r - l;
        contentView.layout(0, 0, width, b - t);
        menuView.layout(width, 0, width + menuView.getMeasuredWidth(), b - t);
    }

    /** Follows the finger: x is how far the row is pulled left, kept within the menu width. */
    void dragTo(int x) {
        scroller.abortAnimation();
        scrollTo(Math.max(0, Math.min(x, menuView.getWidth())), 0);
    }

    /** After a drag: open when more than half of the menu shows, else close. */
    void settle() {
        if (getScrollX() * 2 > menuView.getWidth()) {
            smoothScrollTo(menuView.getWidth());
        } else {
            close();
        }
    }

    void close() {
        smoothScrollTo(0);
    }

    boolean isOpen() {
        return scroller.isFinished() ? getScrollX() > 0 : scroller.getFinalX() > 0;
    }

    private void smoothScrollTo(int x) {
        scroller.startScroll(getScrollX(), 0, x - getScrollX(), 0, 200);
        invalidate();
    }

    @Override
    public void computeScroll() {
        if (scroller.computeScrollOffset()) {
            scrollTo(scroller.getCurrX(), 0);
            postInvalidate();
        }
    }
}
