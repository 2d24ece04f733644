/*
 * Started service that hosts the floating call window. On creation it registers itself as the
 * FloatMonkController listener, so the controller's dismiss, isShowing and updateNumber calls
 * reach the static FloatWindows helper. It also listens for ACTION_CLOSE_SYSTEM_DIALOGS through a
 * HomeWatcherReceiver. Each start command shows the window, and destruction hides it and
 * unregisters the receiver.
 */
package com.bravaren.lingyang.floatwindow.service;

import android.app.Service;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.IBinder;

import com.bravaren.lingyang.callstate.FloatMonkController;
import com.bravaren.lingyang.callstate.FloatMonkListener;
import com.bravaren.lingyang.callstate.FloatWindows;
import com.bravaren.lingyang.floatwindow.receiver.HomeWatcherReceiver;

public class FloatMonkService extends Service implements FloatMonkListener {

    private int time,callType;
    private String text,callNum;

    private HomeWatcherReceiver homeWatcher;
    @Override
    public IBinder onBind(Intent intent) {
        // Returning null means clients can only start this service, not bind to it.
        return null;
    }

    private void startFloatWindow(int time, String text,int callType,String callNum) {
        FloatWindows.show(this, time, text,callType,callNum);
    }

    @Override
    public void dismiss() {
        FloatWindows.removeFloatNow();
    }

    @Override
    public void onCreate() {
        super.onCreate();

        FloatMonkController.getInstance().setListener(this);

        homeWatcher = new HomeWatcherReceiver();
        IntentFilter filter = new IntentFilter(Intent.ACTION_CLOSE_SYSTEM_DIALOGS);
        // Each registration made here must be matched by the unregisterReceiver call in onDestroy.
        registerReceiver(homeWatcher, filter);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        FloatWindows.hide();
        if (homeWatcher != null) unregisterReceiver(homeWatcher);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Every start command that carries an intent re-shows the window with fresh extras. Missing ints default to 0,
        // and missing strings are null.
        if (intent == null) {
            return super.onStartCommand(intent, flags, startId);
        }
        time = intent.getIntExtra("time", 0);
        callType = intent.getIntExtra("callType", 0);
        text = intent.getStringExtra("text");
        callNum = intent.getStringExtra("callNum");
        startFloatWindow(time,text,callType,callNum);
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public boolean isShowing(){
        // Reads a static flag kept by FloatWindows rather than any state of this service.
        return FloatWindows.shown;
    }

    @Override
    public void updateNumber(int number){
        // Passes the service as the context for the window update.
        FloatWindows.setObtainNumber(this,number);
    }
}
