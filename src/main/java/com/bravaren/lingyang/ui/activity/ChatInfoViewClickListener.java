/*
 * Routes debounced clicks to ChatInfoActivity.onViewClicked and hands over the source view
 * unchanged, holding the ChatInfoActivity_ViewBinding and the activity it was built with.
 */
package com.bravaren.lingyang.ui.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ChatInfoViewClickListener extends DebouncingOnClickListener {
    ChatInfoViewClickListener(ChatInfoActivity_ViewBinding binding, ChatInfoActivity chatInfoActivity) {
        super();
        this.binding = binding;
        this.activity = chatInfoActivity;
    }

    final ChatInfoActivity_ViewBinding binding;
    final ChatInfoActivity activity;

    @Override
    public void doClick(View source) {
        activity.onViewClicked(source);
    }
}
