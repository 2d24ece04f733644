/*
 * Forwards each click that passes ButterKnife's debouncing to TurnCallSetActivity.onViewClicked;
 * the stored binding reference is not read in this class.
 */
package com.bravaren.lingyang.ui.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class TurnCallSetDebouncedClickListener extends DebouncingOnClickListener {
    final TurnCallSetActivity activity;
    final TurnCallSetActivity_ViewBinding binding;

    TurnCallSetDebouncedClickListener(TurnCallSetActivity_ViewBinding binding, TurnCallSetActivity activity) {
        this.binding = binding;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        activity.onViewClicked(view);
    }
}
