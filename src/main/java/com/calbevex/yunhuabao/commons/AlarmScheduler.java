/*
 * Schedules two kinds of delayed wake-up: a one-shot broadcast through AlarmManager on the
 * elapsed-realtime clock, and an in-process CoreEventRunnable run on a shared thread pool.
 * scheduleAlarm replaces any earlier alarm for an equal intent. cancelAll shuts the pool down and
 * drops its pending tasks, and scheduleDelayed builds a new pool on its next call.
 */
package com.calbevex.yunhuabao.commons;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;

import com.bravaren.lingyang.WApplication;
import com.bravaren.lingyang.common.AppLog;
import com.bravaren.lingyang.common.AppUtils;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public class AlarmScheduler {
    /**
     * scheduleDelayed replaces this with a one-thread pool once cancelAll has shut it down.
     */
    private static ScheduledExecutorService scheduler = Executors.newScheduledThreadPool(2);
    static Runnable alarmTask = new CoreEventRunnable();

    public static void scheduleAlarm(Context context, int secondsDelay, Class<?> classReceiver) {
        AppLog.warn("AlarmUtil", "add a alarm ：" + secondsDelay);
        if (context == null) context = WApplication.getInstance().getApplicationContext();
        Intent intent;
        // Two receivers are matched by simple name and addressed by an action string; any other
        // class gets an explicit component intent.
        if ("SIPTimerReceiver".equals(classReceiver.getSimpleName()))
            intent = new Intent("com.bravaren.lingyang.idingling.alarm");
        else if("XMPPTimerReceiver".equals(classReceiver.getSimpleName())){
            intent = new Intent("com.bravaren.lingyang.xmpp.alarm");
        }else {
            intent = new Intent(context, classReceiver);
        }
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, 0, intent, 0);
        AlarmManager alarm = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        // Cancelling first makes each call replace a pending alarm for an equal intent, so a delay
        // of zero or less only cancels.
        alarm.cancel(pendingIntent);
        if (secondsDelay > 0) {
            //	小米手机处理
            if (AppUtils.isMiui()) {
                // The delay is multiplied as an int, so it must stay under about 2,147,483
                // seconds; a delay of 30 fires 30,000 ms after now.
                alarm.set(AlarmManager.ELAPSED_REALTIME, SystemClock.elapsedRealtime() + secondsDelay * 1000, pendingIntent);
            } else {
                alarm.set(AlarmManager.ELAPSED_REALTIME_WAKEUP, SystemClock.elapsedRealtime() + secondsDelay * 1000, pendingIntent);
            }
        }
    }

    public static void scheduleDelayed(int secondsDelay) {
        if (scheduler.isShutdown()) {
            scheduler = Executors.newScheduledThreadPool(1);
        }
        scheduler.schedule(alarmTask, secondsDelay, TimeUnit.SECONDS);
    }

    public static void cancelAll() {
        scheduler.shutdownNow();
    }
}
