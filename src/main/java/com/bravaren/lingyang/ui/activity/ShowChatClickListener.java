/*
 * Debounced click handler that hands the clicked view to ShowChatActivity.onViewClicked, where the
 * activity decides the action; quick repeat taps never reach doClick.
 */
package com.bravaren.lingyang.ui.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ShowChatClickListener extends DebouncingOnClickListener {
	final ShowChatActivity_ViewBinding binding;
	final ShowChatActivity activity;

	ShowChatClickListener(ShowChatActivity_ViewBinding binding, ShowChatActivity activity) {
		this.binding = binding;
		this.activity = activity;
	}

	@Override
	public void doClick(View view) {
		this.activity.onViewClicked(view);
	}
}
