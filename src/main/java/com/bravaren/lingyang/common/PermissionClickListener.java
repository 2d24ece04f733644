/*
 * Handles a click on the permission dialog by collecting the permission names stored as ids of the
 * given menu items and requesting all of them from the activity at once, with request code 178.
 */
package com.bravaren.lingyang.common;

import android.app.Activity;
import android.support.v4.app.ActivityCompat;
import android.view.View;

import java.util.List;

final class PermissionClickListener implements View.OnClickListener {
    final List menuItems;
    final Activity activity;

    PermissionClickListener(List list, Activity activity) {
        this.menuItems = list;
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        String[] idlist = PermissionUtils.getMenuItemIds(menuItems);
        ActivityCompat.requestPermissions(activity, idlist, 178);
    }



}
