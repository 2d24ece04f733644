/*
 * Click handler that finishes the owner's activity with result code 11. The returned intent holds
 * the selected contact under "k_contact" and the searchVisible flag under "isListen".
 */
package com.bravaren.lingyang.ui.activity;

import android.content.Intent;
import android.view.View;

import com.bravaren.lingyang.common.AppLog;

class ListenResultClickListener implements View.OnClickListener {

	final ChooseContactResultListener owner;

	ListenResultClickListener(ChooseContactResultListener owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(owner.activity, CallActivity2.class);
		intent.putExtra("k_contact", owner.activity.selectedContact);
		AppLog.trace("islesten==" + owner.activity.searchVisible);
		// The flag is read at click time, so an earlier ListenResetClickListener click makes this
		// false.
		intent.putExtra("isListen", owner.activity.searchVisible);
		owner.activity.setResult(11, intent);
		owner.activity.finish();
	}
}
