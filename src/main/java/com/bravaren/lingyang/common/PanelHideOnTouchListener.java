/*
 * Touch listener that, on finger release while the panel is shown, hides it with content height
 * locked, then schedules the unlock.
 */
package com.bravaren.lingyang.common;

import android.view.MotionEvent;
import android.view.View;

class PanelHideOnTouchListener implements View.OnTouchListener {

	final InputPanelController panel;
	
	PanelHideOnTouchListener(InputPanelController panel) {
		this.panel = panel;
	}

	@Override
	public boolean onTouch(View view, MotionEvent event) {
		if(event.getAction() == MotionEvent.ACTION_UP){
			if (this.panel.panelLayout.isShown()) {
				this.panel.lockContentHeight();
				this.panel.hidePanel(true);
				this.panel.unlockContentHeightDelayed();
			}
		}
		// Returns false so the view still gets the touch.
		return false;
	}


}
