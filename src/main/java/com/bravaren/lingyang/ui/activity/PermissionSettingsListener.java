package com.bravaren.lingyang.ui.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

/**
 * "去授权": opens this app's settings page, where the denied permissions can be granted by hand.
 */
class PermissionSettingsListener implements DialogInterface.OnClickListener {

	final BaseActivity activity;

	PermissionSettingsListener(BaseActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
		intent.setData(Uri.parse("package:" + activity.getPackageName()));
		activity.startActivity(intent);
	}
}
