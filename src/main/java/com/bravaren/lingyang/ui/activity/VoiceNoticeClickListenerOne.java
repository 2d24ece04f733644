/*
 * Forwards debounced clicks on a bound VoiceNoticeActivity view to onViewClicked, so rapid repeat
 * taps are dropped before they reach the activity.
 */
package com.bravaren.lingyang.ui.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class VoiceNoticeClickListenerOne extends DebouncingOnClickListener {
    final VoiceNoticeActivity_ViewBinding binding;
    final VoiceNoticeActivity activity;

    VoiceNoticeClickListenerOne(VoiceNoticeActivity_ViewBinding binding, VoiceNoticeActivity activity) {
        this.binding = binding;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        // The view is passed unchanged so the handler can tell targets apart.
        activity.onViewClicked(view);
    }
}
