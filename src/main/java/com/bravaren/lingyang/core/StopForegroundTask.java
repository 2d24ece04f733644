/*
 * Runnable that waits one second, then ends CancleNoticeService's foreground state, cancels
 * notification 111 and stops the service.
 */
package com.bravaren.lingyang.core;

import android.app.NotificationManager;
import android.content.Context;
import android.os.SystemClock;

class StopForegroundTask implements Runnable {

	final CancleNoticeService service;
	
	StopForegroundTask(CancleNoticeService service) {
		this.service = service;
	}

	@Override
	public void run() {
		// 延迟一秒后移除前台通知并停止服务
		SystemClock.sleep(1000);
		// The sleep above blocks whichever thread runs this task for the full second.
		service.stopForeground(true);

		NotificationManager manager = ((NotificationManager) service.getSystemService(Context.NOTIFICATION_SERVICE));
		manager.cancel(111);

		service.stopSelf();
	}


}
