/*
 * Reschedules itself through AlarmScheduler with argument 60 on every firing, and tells CoreHub
 * listeners event 550 when the local clock reads 09:00. Each firing schedules the next one, so the
 * chain keeps running as long as this receiver keeps being invoked.
 */
package com.bravaren.lingyang;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.calbevex.yunhuabao.commons.AlarmScheduler;
import com.bravaren.lingyang.common.AppLog;
import com.bravaren.lingyang.core.CoreHub;

import java.util.Calendar;

public class CheckUpdateReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        Calendar calendar = Calendar.getInstance();
        int msghour = calendar.get(Calendar.HOUR_OF_DAY);
        int msgminute = calendar.get(Calendar.MINUTE);
        AppLog.info("CheckUpdateReceiver", "msghour:" + msghour+"--"+Calendar.getInstance().get(Calendar.MINUTE));
        // The match is to the exact minute: a firing at 09:01 sends nothing that day.
        if (msghour == 9 && msgminute == 0) {
            AppLog.info("CheckUpdateReceiver", "msghour:" + msghour);
            CoreHub.getInstance().notifyListeners(550, null);
        }
        AlarmScheduler.scheduleAlarm(null, 60, CheckUpdateReceiver.class);
    }
}
