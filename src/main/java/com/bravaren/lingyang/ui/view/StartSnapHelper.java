/*
 * Snaps a RecyclerView by handing both decisions to VegaLayoutManager: the snap target comes from
 * its findSnapView, and the scroll distance comes from its getSnapHeight. Any other layout manager
 * makes these casts throw ClassCastException.
 */
package com.bravaren.lingyang.ui.view;

import android.support.annotation.NonNull;
import android.support.v7.widget.LinearSnapHelper;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class StartSnapHelper extends LinearSnapHelper {

    public StartSnapHelper() {
        super();
    }

    @Override
    public int[] calculateDistanceToFinalSnap(@NonNull RecyclerView.LayoutManager layoutManager, @NonNull View targetView) {
        // The x distance is always 0 and the y distance ignores targetView, so every snap scrolls
        // vertically by the same snap height.
        return new int[]{0, ((VegaLayoutManager) layoutManager).getSnapHeight()};

    }


    @Override
    public View findSnapView(RecyclerView.LayoutManager layoutManager) {
        return ((VegaLayoutManager) layoutManager).findSnapView();

    }

}
