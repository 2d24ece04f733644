/*
 * Routes a debounced click to CallActivity2.onViewClicked with the tapped view; repeated taps
 * within the debounce window are dropped by the base class first.
 */
package com.bravaren.lingyang.ui.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class CallActivity2ClickListener33 extends DebouncingOnClickListener {
	final CallActivity2_ViewBinding binding;
	final CallActivity2 activity;

	CallActivity2ClickListener33(CallActivity2_ViewBinding binding, CallActivity2 activity) {
		this.binding = binding;
		this.activity = activity;
	}

	@Override
	public void doClick(View view) {
		this.activity.onViewClicked(view);
	}
}
