/*
 * Debounced click listener that forwards every click it gets to the activity's onViewClicked; the
 * binding reference is stored but never read here.
 */
package com.bravaren.lingyang.ui.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class IvPicClickListener extends DebouncingOnClickListener {
    final ShowChatActivity_ViewBinding binding;
    final ShowChatActivity activity;

    IvPicClickListener(ShowChatActivity_ViewBinding binding, ShowChatActivity activity) {
        this.binding = binding;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        activity.onViewClicked(view);
    }
}
