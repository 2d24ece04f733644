/*
 * Click handler that ignores the clicked view and calls exitApp on the WApplication instance.
 */
package com.bravaren.lingyang.ui.activity;

import android.view.View;

import com.bravaren.lingyang.WApplication;

class SettingLogoutClickListener implements View.OnClickListener {

	final SettingActivity activity;

	SettingLogoutClickListener(SettingActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		WApplication.getInstance().exitApp();
	}
}
