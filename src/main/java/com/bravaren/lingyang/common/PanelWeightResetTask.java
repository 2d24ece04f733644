/*
 * Runnable that sets the content view's weight back to 1. The content view's layout params must be
 * LinearLayout ones, or the cast throws.
 */
package com.bravaren.lingyang.common;

import android.widget.LinearLayout;

class PanelWeightResetTask implements Runnable {

	final InputPanelController panel;
	
	PanelWeightResetTask(InputPanelController panel) {
		this.panel = panel;
	}

	@Override
	public void run() {
		((LinearLayout.LayoutParams) this.panel.contentView.getLayoutParams()).weight = 1.0F;
	}


}
