/*
 * Passes each click that gets through ButterKnife's debouncing base class on to
 * ShowChatActivity.onViewClicked with the clicked view; the binding and activity are fixed at
 * construction.
 */
package com.bravaren.lingyang.ui.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class  ShowChatClickListener2 extends DebouncingOnClickListener {
    ShowChatClickListener2(ShowChatActivity_ViewBinding binding, ShowChatActivity showChatActivity) {
        super();
        this.binding = binding;
        this.activity = showChatActivity;
    }

    final ShowChatActivity_ViewBinding binding;
    final ShowChatActivity activity;

    @Override
    public void doClick(View source) {
        activity.onViewClicked(source);
    }
}
