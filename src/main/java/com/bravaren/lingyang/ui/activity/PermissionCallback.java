package com.bravaren.lingyang.ui.activity;

import com.hjq.permissions.OnPermission;

import java.util.List;

/**
 * Permission-request result callback for PermissionListActivity. Both the granted and the denied
 * hook are empty, so a request's outcome triggers nothing here.
 */
class PermissionCallback implements OnPermission {

	final PermissionListActivity activity;

	PermissionCallback(PermissionListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void hasPermission(List<String> granted, boolean all) {
	}

	@Override
	public void noPermission(List<String> denied, boolean quick) {
	}
}
