/*
 * Passes clicks on a ChatActivity view to the activity's onViewClicked with the clicked view; the
 * DebouncingOnClickListener base filters rapid repeat clicks before doClick runs.
 */
package com.bravaren.lingyang.ui.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ChatActivityClickListener1 extends DebouncingOnClickListener {
    final ChatActivity_ViewBinding binding;
    final ChatActivity activity;

    ChatActivityClickListener1(ChatActivity_ViewBinding binding, ChatActivity activity) {
        this.binding = binding;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        activity.onViewClicked(view);
    }
}
