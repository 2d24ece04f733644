/*
 * Reacts to system and app broadcasts, but only after login: connectivity changes trigger
 * WApplication's network check, screen off and on take and release a wake lock, and incoming
 * message and call broadcasts post notifications based on screen and background state. An incoming
 * call also opens a call screen, or MainActivity when ActivityStack is empty.
 */
package com.bravaren.lingyang;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Bundle;

import com.bravaren.lingyang.calllog.ContactManager;
import com.bravaren.lingyang.common.ActivityStack;
import com.bravaren.lingyang.common.AppLog;
import com.bravaren.lingyang.common.AppUtils;
import com.bravaren.lingyang.common.WakeLockManager;
import com.bravaren.lingyang.http.bean.SipMsg;
import com.bravaren.lingyang.ui.activity.CallActivity2;
import com.bravaren.lingyang.ui.activity.MainActivity;

class AppEventReceiver extends BroadcastReceiver {

    final WApplication application;

    AppEventReceiver(WApplication application) {
        this.application = application;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (!application.isLoggedIn()) /* 用户未登录，直接返回 */
            return;

        String action = intent.getAction();
        if (action.equals(ConnectivityManager.CONNECTIVITY_ACTION)) { /* 网络状态改变了 */
            application.checkNetworkChange();
        } else if (action.equals(Intent.ACTION_SHUTDOWN)) {/* 手机关机 */
        } else if (action.equals(Intent.ACTION_SCREEN_OFF)) {
            // The wake lock is held from screen off until the ACTION_SCREEN_ON branch below
            // releases it.
            WakeLockManager.acquireWakeLock();
            AppLog.info(WApplication.TAG, "ACTION_SCREEN_OFF");
        } else if (action.equals(Intent.ACTION_SCREEN_ON)) {
            AppLog.info(WApplication.TAG, "ACTION_SCREEN_ON");
            WakeLockManager.releaseWakeLock();
        } else if (action.equals(Intent.ACTION_USER_PRESENT)) {
            AppLog.info(WApplication.TAG, "ACTION_USER_PRESENT");
        } else if (action.equals("com.bravaren.business11.MESSAGE_IN")) {
            AppLog.info(WApplication.TAG, "ACTION_USER_PRESENT");
            Bundle bundle = intent.getExtras();
            // The message object arrives as a Serializable extra under "k_sipmsg"; a notification
            // is shown only while the app is in the background, so a user with the app in front
            // gets nothing extra here.
            SipMsg item = (SipMsg) bundle.getSerializable("k_sipmsg");
            if (item != null) {
                AppLog.info(WApplication.TAG, "MESSAGE:" + item.getContent() + application.isScreenOn2() + "--" + application.isInBackground());
                if (application.isInBackground()) {
                    AppUtils.showNotification(application.getApplicationContext(), 1, item.getNumber());
                }
            }
        } else if (action.equals("com.bravaren.business11.CALL_IN")) {
            String number = intent.getStringExtra("k_number");
            AppLog.info(WApplication.TAG, "callin:" + number);
            if (number != null) {
                // A notification is posted when the screen is off, or when it is on but the app is
                // in the background; a lit screen with the app in front gets none.
                if (!application.isScreenOn2()) {/* 来电时，屏幕亮还是关 */
                    AppUtils.showMessageNotification(application.getApplicationContext(), 2, number);
                } else {
                    if (application.isInBackground()) {
                        AppUtils.showMessageNotification(application.getApplicationContext(), 2, number);
                    }
                }
                AppLog.warn(WApplication.TAG, "SIZE" + ActivityStack.getInstance().size());
                // With activities on the stack, CallActivity2 is started directly; otherwise
                // MainActivity is launched with FLAG_ACTIVITY_NEW_TASK, which a start from an
                // application context needs, and receives the number under "callin_num".
                if (ActivityStack.getInstance().size() > 0) {
                    CallActivity2.startCall(number, ContactManager.getInstance().findByNumber(number));
                } else {
                    Intent intent1 = new Intent(application.getApplicationContext(), MainActivity.class);
                    intent1.putExtra("callin_num", number);
                    intent1.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    application.startActivity(intent1);
                }
            }
        }
    }
}
