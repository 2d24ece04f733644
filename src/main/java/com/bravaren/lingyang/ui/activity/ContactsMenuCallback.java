package com.bravaren.lingyang.ui.activity;

import com.bravaren.lingyang.api.ResultCallback;
import com.bravaren.lingyang.http.data.BaseResult;

class ContactsMenuCallback implements ResultCallback<BaseResult> {
	final CallActivity2 activity;

	ContactsMenuCallback(CallActivity2 activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(BaseResult data) {
		// The menu toggles only after a valid server result. submitOnEnd then mirrors the
		// view's new state.
		if (data != null && data.isValid()) {
			activity.menuContacts.setSelected(!activity.menuContacts.isSelected());
			activity.submitOnEnd = activity.menuContacts.isSelected();
		}
	}

	@Override
	public void onError(String errorStr) {

	}
}
