/*
 * Each timer tick runs on the timer's own thread, so it is forwarded to the activity's UI thread
 * as a CallUiUpdateTask.
 */
package com.bravaren.lingyang.ui.activity;

import java.util.TimerTask;

class CallActivity2TimerTask extends TimerTask {
	final CallActivity2 activity;

	CallActivity2TimerTask(CallActivity2 activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.runOnUiThread(new CallUiUpdateTask(this));
	}
}
