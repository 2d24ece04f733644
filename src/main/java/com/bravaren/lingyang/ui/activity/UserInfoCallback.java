/*
 * Sets MainActivity's left photo from a query result: valid data has its head-image URL stored in
 * UserPrefs and loaded into ivLeftPhoto, with a default icon as fallback; null, invalid results
 * and errors change nothing.
 */
package com.bravaren.lingyang.ui.activity;

import com.bravaren.business.R;
import com.bravaren.lingyang.api.ResultCallback;
import com.bravaren.lingyang.common.AvatarLoader;
import com.bravaren.lingyang.common.UserPrefs;
import com.bravaren.lingyang.http.resultbean.QueryTimeResult;

class UserInfoCallback implements ResultCallback<QueryTimeResult> {
    final MainActivity activity;

    UserInfoCallback(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(QueryTimeResult results) {
        if (results == null || !results.isValid()) {
            return;
        }
        QueryTimeResult.QueryTime data = results.getData();
        if (data != null) {
            UserPrefs.setPhotoUri(data.getHeadImgUrl(), true);
            AvatarLoader.loadAvatar(activity, data.getHeadImgUrl(), R.drawable.icon_photo_default, activity.ivLeftPhoto);
            return;
        }
        // Reached only for a valid result whose data is null; the photo bitmap kept in UserPrefs
        // is shown instead.
        activity.ivLeftPhoto.setImageBitmap(UserPrefs.getUserPhotoBitmap());
    }

    @Override
    public void onError(String errorMsg) {
    }
}
