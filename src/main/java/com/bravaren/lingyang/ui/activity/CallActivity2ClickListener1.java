/*
 * Passes clicks on a CallActivity2 view to the activity's onViewClicked with the clicked view; the
 * DebouncingOnClickListener base filters rapid repeat clicks before doClick runs.
 */
package com.bravaren.lingyang.ui.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class CallActivity2ClickListener1 extends DebouncingOnClickListener {
    final CallActivity2_ViewBinding binding;
    final CallActivity2 activity;

    CallActivity2ClickListener1(CallActivity2_ViewBinding binding, CallActivity2 activity) {
        this.binding = binding;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        activity.onViewClicked(view);
    }
}
