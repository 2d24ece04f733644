/*
 * Binds a ButterKnife view to SelectNumberActivity. DebouncingOnClickListener drops rapid repeat
 * taps, and each accepted click calls the activity's handler, which takes no argument.
 */
package com.bravaren.lingyang.ui.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Debounced click handler that calls onViewClicked() without passing the clicked view.
 */
class SelectNumberConfirmClickListener extends DebouncingOnClickListener {
    final SelectNumberActivity_ViewBinding binding;
    final SelectNumberActivity activity;

    SelectNumberConfirmClickListener(SelectNumberActivity_ViewBinding binding, SelectNumberActivity activity) {
        this.binding = binding;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        activity.onViewClicked();
    }
}
