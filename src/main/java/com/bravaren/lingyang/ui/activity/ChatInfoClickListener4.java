/*
 * Debounced click listener whose doClick hands the view straight to
 * ChatInfoActivity.onViewClicked; the activity and binding references are fixed at construction.
 */
package com.bravaren.lingyang.ui.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ChatInfoClickListener4 extends DebouncingOnClickListener {
	final ChatInfoActivity_ViewBinding binding;
	final ChatInfoActivity activity;

	ChatInfoClickListener4(ChatInfoActivity_ViewBinding binding, ChatInfoActivity activity) {
		this.binding = binding;
		this.activity = activity;
	}

	@Override
	public void doClick(View view) {
		this.activity.onViewClicked(view);
	}
}
