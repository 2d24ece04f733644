/*
 * Debounced click handler for a SettingActivity view: the ButterKnife base class suppresses rapid
 * repeat clicks, then doClick passes the clicked view to onViewClicked.
 */
package com.bravaren.lingyang.ui.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class SettingClickListenerTwo extends DebouncingOnClickListener {

	final SettingActivity_ViewBinding binding;
	final SettingActivity activity;

	SettingClickListenerTwo(SettingActivity_ViewBinding binding, SettingActivity activity) {
		this.binding = binding;
		this.activity = activity;
	}

	@Override
	public void doClick(View view) {
		activity.onViewClicked(view);
	}
}
