/*
 * Handler that passes each message's what and obj to CoreService.dispatchMessage, on the looper of
 * the thread that built it.
 */
package com.bravaren.lingyang.core;

import android.os.Handler;
import android.os.Message;

class CoreServiceHandler extends Handler {

	final CoreService service;
	
	CoreServiceHandler(CoreService service) {
		this.service = service;
	}
	
	@Override
	public void handleMessage(Message msg) {
		if (null == msg) {
			return;
		}

		this.service.dispatchMessage(msg.what, msg.obj);
	}


}
