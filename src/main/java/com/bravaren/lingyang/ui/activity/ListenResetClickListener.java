/*
 * Click handler that sets searchVisible to false on the owner's activity, so a later
 * ListenResultClickListener click reports isListen as false.
 */
package com.bravaren.lingyang.ui.activity;

import android.view.View;

class ListenResetClickListener implements View.OnClickListener {

	final ChooseContactResultListener owner;

	ListenResetClickListener(ChooseContactResultListener owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		owner.activity.searchVisible = false;
	}
}
