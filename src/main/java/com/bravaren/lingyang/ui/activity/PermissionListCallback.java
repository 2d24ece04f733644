/*
 * Result callback holding a PermissionListActivity; both onSuccess and onError ignore their input,
 * so a request answered through it changes nothing on screen.
 */
package com.bravaren.lingyang.ui.activity;

import com.bravaren.lingyang.api.ResultCallback;
import com.bravaren.lingyang.http.data.BaseResult;

class PermissionListCallback implements ResultCallback<BaseResult> {
    final PermissionListActivity permissionListActivity;

    PermissionListCallback(PermissionListActivity permissionListActivity) {
        this.permissionListActivity = permissionListActivity;
    }

    @Override
    public void onSuccess(BaseResult data) {

    }

    @Override
    public void onError(String msg) {

    }
}
