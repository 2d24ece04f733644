/*
 * Forwards each click that passes ButterKnife's debouncing to CallActivity2.onViewClicked; the
 * stored binding reference is not read in this class.
 */
package com.bravaren.lingyang.ui.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class CallActivityDebouncedClickListener extends DebouncingOnClickListener {
    final CallActivity2 activity;
    final CallActivity2_ViewBinding binding;

    CallActivityDebouncedClickListener(CallActivity2_ViewBinding binding, CallActivity2 activity) {
        this.binding = binding;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        activity.onViewClicked(view);
    }
}
