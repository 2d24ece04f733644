/*
 * Runnable that calls the panel controller's delayedShow with true.
 */
package com.bravaren.lingyang.common;

class PanelDelayedShowTask implements Runnable {

	final InputPanelController panel;
	
	PanelDelayedShowTask(InputPanelController panel) {
		this.panel = panel;
	}

	@Override
	public void run() {
		this.panel.delayedShow(true);
	}

}
