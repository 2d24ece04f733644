package com.bravaren.lingyang.core;

import android.app.Notification;
import android.app.Service;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;

import com.bravaren.business.R;

/**
 * Removes CoreService's foreground notice: it goes foreground under the same id 111, and a second
 * later StopForegroundTask drops its foreground state, cancels 111 and stops it, leaving
 * CoreService running without the notice.
 */
public class CancleNoticeService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Notification.Builder builder = new Notification.Builder(this).setSmallIcon(R.mipmap.icon_logo);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            builder.setChannelId("nyd001"); // CoreService's channel
        }
        startForeground(111, builder.build());
        new Thread(new StopForegroundTask(this)).start();
        return START_NOT_STICKY;
    }
}
