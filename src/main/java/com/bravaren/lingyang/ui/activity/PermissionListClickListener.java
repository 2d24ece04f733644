/*
 * Debounced click handler for a PermissionListActivity view: the ButterKnife base class suppresses
 * rapid repeat clicks, then doClick passes the view to onViewClicked.
 */
package com.bravaren.lingyang.ui.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class PermissionListClickListener extends DebouncingOnClickListener {

	final PermissionListActivity_ViewBinding binding;
	final PermissionListActivity activity;

	PermissionListClickListener(PermissionListActivity_ViewBinding binding, PermissionListActivity activity) {
		this.binding = binding;
		this.activity = activity;
	}

	@Override
	public void doClick(View view) {
		activity.onViewClicked(view);
	}
}
