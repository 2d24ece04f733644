/*
 * Routes debounced clicks on a bound AboutAppActivity view to the activity's onViewClicked;
 * DebouncingOnClickListener drops repeat clicks that arrive too quickly.
 */
package com.bravaren.lingyang.ui.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class AboutAppClickListenerOne extends DebouncingOnClickListener {
    final AboutAppActivity_ViewBinding binding;
    final AboutAppActivity activity;

    AboutAppClickListenerOne(AboutAppActivity_ViewBinding binding, AboutAppActivity activity) {
        this.binding = binding;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        // The clicked view is passed unchanged, so one handler can serve several views.
        activity.onViewClicked(view);
    }
}
