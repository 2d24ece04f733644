/*
 * Implements InputPanelController's confirm and cancel callbacks for ShowChatActivity; both return
 * at once without any effect.
 */
package com.bravaren.lingyang.ui.activity;

import com.bravaren.lingyang.common.InputPanelController;

class ShowChatCallback implements InputPanelController.ConfirmCallback {
	final ShowChatActivity activity;

	ShowChatCallback(ShowChatActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onConfirm() {
	}

	@Override
	public void onCancel() {
	}
}
