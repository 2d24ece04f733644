/*
 * Sends clicks from a CallActivity2 view to the activity's onViewClicked, passing the clicked
 * view; doClick runs only for clicks the debouncing base lets through.
 */
package com.bravaren.lingyang.ui.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class CallActivity2ClickListener32 extends DebouncingOnClickListener {
    final CallActivity2_ViewBinding binding;
    final CallActivity2 activity;

    CallActivity2ClickListener32(CallActivity2_ViewBinding binding, CallActivity2 activity) {
        this.binding = binding;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        activity.onViewClicked(view);
    }
}
