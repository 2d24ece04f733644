/*
 * Receiver that, for any broadcast it gets, logs a boot notice and starts CoreService if
 * auto-start is enabled in user prefs and CoreService's static running flag is false.
 */
package com.bravaren.lingyang.core;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.bravaren.lingyang.common.AppLog;
import com.bravaren.lingyang.common.UserPrefs;

public class BootBroadcastReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {

		// 接收到开机启动广播
		AppLog.warn("BootBroadcastReceiver", " system boot completed");

		if (UserPrefs.isAutoStartEnabled() && !CoreService.running)
			context.startService(new Intent(context, CoreService.class));
	}
}
