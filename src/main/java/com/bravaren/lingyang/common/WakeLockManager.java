/*
 * Holds one static partial wake lock for the process. createWakeLock must run before
 * acquireWakeLock or releaseWakeLock, which use the static field directly; release only acts while
 * the lock is held.
 */
package com.bravaren.lingyang.common;

import android.content.Context;
import android.os.PowerManager;

public class WakeLockManager {
	/** 唤醒锁. */
	private static PowerManager.WakeLock wakeLock;

	public static void createWakeLock(Context context) {
		PowerManager pwm = (PowerManager) context
				.getSystemService(Context.POWER_SERVICE);
		wakeLock = pwm.newWakeLock(
				PowerManager.PARTIAL_WAKE_LOCK
						| PowerManager.ON_AFTER_RELEASE,
				"lock:sip");

		AppLog.info(
				"WakeLockManager",
				" create wifilock ");
	}

	public static void releaseWakeLock() {
		if (wakeLock.isHeld()) {
			wakeLock.release();
			AppLog.info(
					"WakeLockManager",
					"release wakelock");
		}
	}

	public static void acquireWakeLock() {
		wakeLock.acquire();
	}
}
