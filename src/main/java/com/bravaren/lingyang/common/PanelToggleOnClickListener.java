/*
 * Click listener that toggles the input panel, hiding it if shown, otherwise showing it, possibly
 * in place of the soft keyboard.
 */
package com.bravaren.lingyang.common;

import android.view.View;

class PanelToggleOnClickListener implements View.OnClickListener {

	final InputPanelController panel;
	
	PanelToggleOnClickListener(InputPanelController panel) {
		this.panel = panel;
	}

	@Override
	public void onClick(View view) {
		if (this.panel.panelLayout.isShown()) {
			this.panel.lockContentHeight();
			this.panel.hidePanel(true);
			this.panel.unlockContentHeightDelayed();
		} else if (this.panel.isSoftInputShown()) {
			this.panel.lockContentHeight();
			this.panel.showPanel();
			this.panel.unlockContentHeightDelayed();
		} else {
			// With neither the panel nor the soft keyboard showing, the panel opens with no
			// content-height lock around it.
			this.panel.showPanel();
		}
	}


}
