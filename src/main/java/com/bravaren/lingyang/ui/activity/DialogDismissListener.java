package com.bravaren.lingyang.ui.activity;

import android.content.DialogInterface;

/**
 * Dialog button handler that only dismisses the dialog; the pressed button index and the stored
 * activity play no part.
 */
class DialogDismissListener implements DialogInterface.OnClickListener {

	final BaseActivity activity;

	DialogDismissListener(BaseActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
