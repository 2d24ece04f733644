/*
 * Dialog cancel hook that forwards any cancellation of the dialog to cancel() on the owning
 * activity's callback field.
 */
package com.bravaren.lingyang.ui.activity;

import android.content.DialogInterface;

class DialogCancelListener implements DialogInterface.OnCancelListener {

	final BaseActivity activity;

	DialogCancelListener(BaseActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCancel(DialogInterface dialog) {
		((BaseActivity)activity).callback.cancel();
	}
}
