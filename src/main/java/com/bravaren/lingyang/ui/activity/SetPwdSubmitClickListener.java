/*
 * Forwards a click on its bound view to SetPwdActivity.onViewClicked, which tells views apart by
 * id; DebouncingOnClickListener drops clicks that come too soon after another.
 */
package com.bravaren.lingyang.ui.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class SetPwdSubmitClickListener extends DebouncingOnClickListener {

	final SetPwdActivity_ViewBinding binding;
	final SetPwdActivity activity;

	SetPwdSubmitClickListener(SetPwdActivity_ViewBinding binding, SetPwdActivity activity) {
		this.binding = binding;
		this.activity = activity;
	}

	@Override
	public void doClick(View view) {
		activity.onViewClicked(view);
	}
}
