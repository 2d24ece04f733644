/*
 * Holds at most one screen-bright wake lock that also turns the screen on, taken and dropped
 * through setWakeLockHeld.
 */
package com.bravaren.lingyang.common;

import android.content.Context;
import android.os.PowerManager;
import android.os.PowerManager.WakeLock;

import com.bravaren.lingyang.WApplication;

public class WakeLockHelper {
	
	private WakeLock wakeLock;
	private PowerManager powerManager = (PowerManager) WApplication.getInstance().getSystemService(Context.POWER_SERVICE);
	
	@SuppressWarnings("deprecation")
	public synchronized void setWakeLockHeld(boolean held) {
		if (held) {
			if (wakeLock == null) {
				wakeLock = powerManager.newWakeLock(PowerManager.SCREEN_BRIGHT_WAKE_LOCK | PowerManager.ACQUIRE_CAUSES_WAKEUP, "uCaller.callwake");
				// Not reference counted, so the single release below frees it; further calls with
				// true keep the existing lock instead of making another.
				wakeLock.setReferenceCounted(false);
				wakeLock.acquire();
			}			
		} else {
			if (wakeLock != null) {
				if (wakeLock.isHeld()) {
					wakeLock.release();
				}
				wakeLock = null;
			}
		}		
	}
	
}
