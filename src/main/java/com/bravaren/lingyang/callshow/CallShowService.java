/*
 * Runs a background service that shows a floating call window when it is started with a non-empty
 * "number" extra, and hides that window when the core reports event code 303 or 304. The service
 * registers itself as a CoreHub listener in onCreate and unregisters in onDestroy. Each listener
 * callback is wrapped in a CallShowEventTask and posted through MainThreadExecutor before it
 * touches the window. The static isRunning flag is set on every start and cleared on destroy or
 * task removal.
 */
package com.bravaren.lingyang.callshow;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.text.TextUtils;

import base.common.app.kit.MainThreadExecutor;

import com.bravaren.lingyang.common.AppLog;
import com.bravaren.lingyang.common.FloatWindow;
import com.bravaren.lingyang.core.CoreHub;
import com.bravaren.lingyang.core.CoreListener;

public class CallShowService extends Service implements CoreListener {

    /**
     * Set true in onStartCommand and false in onDestroy and onTaskRemoved, so other classes can
     * read it without holding a service instance.
     */
    public static boolean isRunning = false;

    //拨号悬浮窗
    FloatWindow callWindow;
    String phoneNumber;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        AppLog.trace("CallShowService==onCreate");
        super.onCreate();
        CoreHub.getInstance().addListener(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        AppLog.trace("CallShowService--onDestroy");
        CoreHub.getInstance().removeListener(this);
        if (callWindow != null) {
            callWindow.hide();
        }
        isRunning = false;


    }

    @Override
    public void onTaskRemoved(Intent rootIntent) {
        AppLog.trace("CallShowService--onTaskRemoved");
        super.onTaskRemoved(rootIntent);
        isRunning = false;

    }


    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // START_STICKY below lets the system restart the service with a null intent, so the number
        // falls back to null here.
        phoneNumber = intent != null ? intent.getStringExtra("number") : null;
        isRunning = true;
        AppLog.trace("CallShowService--onStartCommand" + phoneNumber);
        // Every start replaces the window, and the previous one is hidden first so that two
        // floating windows are never left up together.
        if (callWindow != null) {
            callWindow.hide();
        }
        callWindow = new FloatWindow(this);
        // With a null intent or an empty number the new window is still created but stays hidden.
        if (!TextUtils.isEmpty(phoneNumber)) {
            callWindow.show();
        }
        return START_STICKY;
    }

    @Override
    public void onUIEvent(Object data, int eventCode, Object data2) {
        MainThreadExecutor.post(new CallShowEventTask(this, data, eventCode, data2));
    }

    //这个对应CallShowEventTask使用
    public void handleDismissEvent(Object data, int evt, Object data2) {
        // 当前通话通知UI取消显示（事件码303、304）
        if (evt == 303 || evt == 304) {
            if (callWindow != null) {
                callWindow.hide();
            }
        }

    }

}
