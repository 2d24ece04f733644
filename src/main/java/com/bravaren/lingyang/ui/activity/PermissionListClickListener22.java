package com.bravaren.lingyang.ui.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Forwards debounced clicks to PermissionListActivity.onViewClicked with the clicked view. The
 * binding field is never read here.
 */
class PermissionListClickListener22 extends DebouncingOnClickListener {
	final PermissionListActivity_ViewBinding binding;
	final PermissionListActivity activity;

	PermissionListClickListener22(PermissionListActivity_ViewBinding binding, PermissionListActivity activity) {
		this.binding = binding;
		this.activity = activity;
	}

	@Override
	public void doClick(View view) {
		this.activity.onViewClicked(view);
	}
}
