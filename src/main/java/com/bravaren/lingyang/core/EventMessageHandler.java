/*
 * Handler on a CoreEventHandler's thread that gives each message to the owner's handleEvent. It
 * logs any Exception rather than rethrowing it, so one failing event does not end the thread.
 */
package com.bravaren.lingyang.core;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

class EventMessageHandler extends Handler {

	final CoreEventHandler owner ;
	final String tag;
	
	EventMessageHandler(CoreEventHandler owner, Looper looper, String tag) {
		super(looper);
		this.owner = owner;
		this.tag = tag;
	}
	
	@Override
    public void handleMessage(Message msg) {
        try {
            this.owner.handleEvent(msg.what, msg.obj);
        } catch (Exception e) {
            Log.e(e.getMessage(), this.tag + " handler msg.what : " + msg.what + " ===="+e.toString());
        }
    }

}
