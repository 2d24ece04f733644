/*
 * Fills the personal-info screen from a time-query result with the remaining minutes, the validity
 * date range and the avatar, then stores the avatar URL in UserPrefs and passes it to CoreHub
 * listeners with event code 3.
 */
package com.bravaren.lingyang.ui.activity;

import com.bravaren.business.R;
import com.bravaren.lingyang.api.ResultCallback;
import com.bravaren.lingyang.common.AvatarLoader;
import com.bravaren.lingyang.common.UserPrefs;
import com.bravaren.lingyang.core.CoreHub;
import com.bravaren.lingyang.http.resultbean.QueryTimeResult;

class PersonalInfoResultCallback implements ResultCallback<QueryTimeResult> {
	final PersonalInfoActivity activity;

	PersonalInfoResultCallback(PersonalInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(QueryTimeResult result) {
		// A null or invalid result, a null data part and onError all leave the screen unchanged.
		if(result!=null&&result.isValid()) {
			QueryTimeResult.QueryTime data = result.getData();
			if(data!=null) {
				// A surplus of 120 shows as 剩余时长：120分钟.
				activity.tvRemindTime.setText("剩余时长：" + data.getSurplus() + "分钟");
				activity.tvBaseYouxiaoqi.setText(data.getStartDate() + " - " + data.getEndDate());
				AvatarLoader.loadAvatar(activity, data.getHeadImgUrl(), R.drawable.icon_photo_default, activity.ivPhoto);
				UserPrefs.setPhotoUri(data.getHeadImgUrl(), true);
				CoreHub.getInstance().notifyListeners(3, data.getHeadImgUrl());
			}
		}

	}

	@Override
	public void onError(String message) {
	}
}
