package com.bravaren.lingyang.ui.activity;

class CallUiUpdateTask implements Runnable {
	final CallActivity2TimerTask timerTask;

	CallUiUpdateTask(CallActivity2TimerTask timerTask) {
		this.timerTask = timerTask;
	}

	@Override
	public void run() {
		// periodic tick on the UI thread
		timerTask.activity.callHandler.sendEmptyMessage(6);
		// Message 6 is only queued, so it is handled after tickCallTime returns.
		timerTask.activity.tickCallTime();
	}
}
