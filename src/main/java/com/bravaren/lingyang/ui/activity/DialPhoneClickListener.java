/*
 * Opens CallActivity2 through its start method on each click, passing null and a fixed number
 * string.
 */
package com.bravaren.lingyang.ui.activity;

import android.view.View;

class DialPhoneClickListener implements View.OnClickListener {
	final PersonalInfoActivity activity;

	DialPhoneClickListener(PersonalInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		CallActivity2.start(activity, null, "950000000");
	}
}
