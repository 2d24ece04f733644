/*
 * Timer task that, when run on its Timer's thread, calls exit on the StartActivity and then
 * cancelSplashTimer.
 */
package com.bravaren.lingyang.ui.activity;

import java.util.TimerTask;

class StartActivityTimerTask extends TimerTask {
	final StartActivity activity;

	StartActivityTimerTask(StartActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.exit();
		activity.cancelSplashTimer();
	}
}
