/*
 * Sends debounced clicks on a bound TurnCallSetActivity view to onViewClicked, so rapid repeat
 * taps are dropped before they reach the activity.
 */
package com.bravaren.lingyang.ui.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class TurnCallSetClickListener extends DebouncingOnClickListener {
    final TurnCallSetActivity_ViewBinding binding;
    final TurnCallSetActivity activity;

    TurnCallSetClickListener(TurnCallSetActivity_ViewBinding binding, TurnCallSetActivity activity) {
        this.binding = binding;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        // The view is passed unchanged so the handler can tell targets apart.
        activity.onViewClicked(view);
    }
}
