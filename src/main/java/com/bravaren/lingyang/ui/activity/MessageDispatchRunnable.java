/*
 * Packs one UI event as a Runnable so it can be posted and later delivered unchanged to the
 * activity's handleUIEvent with the same data, what and extra.
 */
package com.bravaren.lingyang.ui.activity;

class MessageDispatchRunnable implements Runnable {

	final BaseActivity activity;
	final Object data;
	final int what;
	final Object extra;

	MessageDispatchRunnable(BaseActivity activity, Object data, int what, Object extra) {
		this.activity = activity;
		this.data = data;
		this.what = what;
		this.extra = extra;
	}

	@Override
	public void run() {
		activity.handleUIEvent(data, what, extra);
	}
}
