/*
 * Debounced click handler for a ChatActivity view: the ButterKnife base class suppresses rapid
 * repeat clicks, then doClick passes the view to onViewClicked.
 */
package com.bravaren.lingyang.ui.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ChatClickListenerThree extends DebouncingOnClickListener {

	final ChatActivity_ViewBinding binding;
	final ChatActivity activity;

	ChatClickListenerThree(ChatActivity_ViewBinding binding, ChatActivity activity) {
		this.binding = binding;
		this.activity = activity;
	}

	@Override
	public void doClick(View view) {
		activity.onViewClicked(view);
	}
}
