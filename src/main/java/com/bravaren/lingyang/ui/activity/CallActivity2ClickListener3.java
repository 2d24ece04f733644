/*
 * Debounced click listener that forwards the clicked view to CallActivity2.onViewClicked. doClick
 * does not use the stored binding reference.
 */
package com.bravaren.lingyang.ui.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class CallActivity2ClickListener3 extends DebouncingOnClickListener {
    final CallActivity2_ViewBinding binding;
    final CallActivity2 activity;

    CallActivity2ClickListener3(CallActivity2_ViewBinding binding, CallActivity2 activity) {
        this.binding = binding;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        activity.onViewClicked(view);
    }
}
