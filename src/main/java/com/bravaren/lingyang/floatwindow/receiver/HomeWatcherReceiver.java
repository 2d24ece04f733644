package com.bravaren.lingyang.floatwindow.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.bravaren.lingyang.common.AppLog;

/**
 * Registered by FloatMonkService for ACTION_CLOSE_SYSTEM_DIALOGS; the "reason" extra tells what
 * closed them ("homekey", "recentapps", ...). The float window stays as it is, so this only logs.
 */
public class HomeWatcherReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        AppLog.info("HomeWatcherReceiver", "system dialogs closed: " + intent.getStringExtra("reason"));
    }
}
