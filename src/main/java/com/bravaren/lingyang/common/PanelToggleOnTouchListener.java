/*
 * Touch listener that, on release, hides a shown panel without locking content height, or
 * otherwise hides an open soft keyboard.
 */
package com.bravaren.lingyang.common;

import android.view.MotionEvent;
import android.view.View;

class PanelToggleOnTouchListener implements View.OnTouchListener {

	final InputPanelController panel;

	PanelToggleOnTouchListener(InputPanelController panel) {
		this.panel = panel;
	}

	@Override
	public boolean onTouch(View view, MotionEvent event) {
		if(event.getAction() == MotionEvent.ACTION_UP){
			if (this.panel.panelLayout.isShown()) {
				this.panel.hidePanel(false);
			} else if (this.panel.isSoftInputShown()) {
				this.panel.hideSoftInput();
			}
		}

		// Returns false, leaving the event to the view.
		return false;
	}


}
