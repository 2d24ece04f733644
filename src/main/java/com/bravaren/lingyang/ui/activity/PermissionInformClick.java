/*
 * Opens a web page in WebActivity. The URL comes from the activity's setPageUrlFormat, filled with
 * the brand in lower case and "inform".
 */
package com.bravaren.lingyang.ui.activity;

import android.view.View;

import java.util.Locale;

class PermissionInformClick implements View.OnClickListener {

	final PermissionListActivity activity;

	PermissionInformClick(PermissionListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		WebActivity.startWithPlaceholders(activity,
				String.format(activity.setPageUrlFormat,
						activity.brand.toLowerCase(Locale.ROOT),
						"inform"));
	}
}
