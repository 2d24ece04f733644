/*
 * Passes each click on its view to CallActivity2.onViewClicked. DebouncingOnClickListener runs
 * doClick only when clicks are not coming in quick succession.
 */
package com.bravaren.lingyang.ui.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class CallActivity2PrimaryClickListener extends DebouncingOnClickListener {
	final CallActivity2_ViewBinding binding;
	final CallActivity2 activity;

	CallActivity2PrimaryClickListener(CallActivity2_ViewBinding binding, CallActivity2 activity) {
		this.binding = binding;
		this.activity = activity;
	}

	@Override
	public void doClick(View p0) {
		activity.onViewClicked(p0);
	}
}
