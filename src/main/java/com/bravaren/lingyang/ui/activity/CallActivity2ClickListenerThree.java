/*
 * Debounced click handler for a CallActivity2 view: the ButterKnife base class suppresses rapid
 * repeat clicks, then doClick passes the view to the activity's onViewClicked.
 */
package com.bravaren.lingyang.ui.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class CallActivity2ClickListenerThree extends DebouncingOnClickListener {

	final CallActivity2_ViewBinding binding;
	final CallActivity2 activity;

	CallActivity2ClickListenerThree(CallActivity2_ViewBinding binding, CallActivity2 activity) {
		this.binding = binding;
		this.activity = activity;
	}

	@Override
	public void doClick(View view) {
		activity.onViewClicked(view);
	}
}
