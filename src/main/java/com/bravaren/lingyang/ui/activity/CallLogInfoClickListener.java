/*
 * Sends debounced clicks on a bound CallLogInfoActivity view to the activity's onViewClicked, so
 * rapid repeat taps are dropped before they reach the activity.
 */
package com.bravaren.lingyang.ui.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class CallLogInfoClickListener extends DebouncingOnClickListener {
    final CallLogInfoActivity_ViewBinding binding;
    final CallLogInfoActivity activity;

    CallLogInfoClickListener(CallLogInfoActivity_ViewBinding binding, CallLogInfoActivity activity) {
        this.binding = binding;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        // The view is passed unchanged so the handler can tell targets apart.
        activity.onViewClicked(view);
    }
}
