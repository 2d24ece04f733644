/*
 * Routes debounced clicks to CallActivity2.onViewClicked and hands over the source view unchanged,
 * holding the CallActivity2_ViewBinding and the activity it was built with.
 */
package com.bravaren.lingyang.ui.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class  CallActivity2ViewClickListener extends DebouncingOnClickListener {
    CallActivity2ViewClickListener(CallActivity2_ViewBinding binding, CallActivity2 callActivity2) {
        super();
        this.binding = binding;
        this.activity = callActivity2;
    }

    final CallActivity2_ViewBinding binding;
    final CallActivity2 activity;

    @Override
    public void doClick(View source) {
        activity.onViewClicked(source);
    }
}
