/*
 * JPush receiver. A custom message arriving while the app is in the background opens MainActivity
 * in a new task. A notification arriving in the background plays the default notification sound,
 * and opening a notification stops that sound if it is still playing. The other callbacks only log
 * after the base behaviour.
 */
package com.bravaren.lingyang.core;

import android.content.Context;
import android.content.Intent;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;

import cn.jpush.android.api.CustomMessage;
import cn.jpush.android.api.JPushMessage;
import cn.jpush.android.api.NotificationMessage;
import cn.jpush.android.service.JPushMessageReceiver;

import com.bravaren.lingyang.WApplication;
import com.bravaren.lingyang.common.AppLog;
import com.bravaren.lingyang.ui.activity.MainActivity;

public class JPushReceiver extends JPushMessageReceiver {

    /**
     * Static so the open callback, which may run on another receiver instance, can reach the sound
     * started on arrival. Each play replaces it, so only the latest sound can be stopped.
     */
    private static Ringtone ringtone;

    private static void playRingtone(Context context) {
        // Uses the default sound URI for TYPE_NOTIFICATION.
        Uri soundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        // getRingtone can return null when no ringtone is found, hence the check.
        ringtone = RingtoneManager.getRingtone(context, soundUri); // 获取默认铃声
        if (ringtone != null) {
            ringtone.play();
        }
    }


    /**
     * 自定义消息
     */
    @Override
    public void onMessage(Context context, CustomMessage customMessage) {
        AppLog.info("jiguangJPushReceiver", "onMessage  " + customMessage.toString());
        // In the foreground a custom message is only logged.
        if (WApplication.getInstance().isInBackground()) {
            // FLAG_ACTIVITY_NEW_TASK is needed because the receiver's context is not an Activity.
            context.startActivity(new Intent(context, MainActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));

        }
    }

    @Override
    public void onNotifyMessageArrived(Context context, NotificationMessage notificationMessage) {
        // 收到通知消息时的回调
        AppLog.info("jiguangJPushReceiver", " onNotifyMessageArrived " + notificationMessage.toString());

        // 播放提示音
        if (WApplication.getInstance().isInBackground()) {
            playRingtone(context);
        }

    }

    /**
     * 通知被清除
     */
    @Override
    public void onNotifyMessageDismiss(Context context, NotificationMessage notificationMessage) {
        super.onNotifyMessageDismiss(context, notificationMessage);
        AppLog.info("jiguangJPushReceiver", " onNotifyMessageDismiss");
    }

    /**
     * 打开通知
     */
    @Override
    public void onNotifyMessageOpened(Context context, NotificationMessage notificationMessage) {
        super.onNotifyMessageOpened(context, notificationMessage);
        AppLog.info("jiguangJPushReceiver", " onNotifyMessageOpened " + notificationMessage.toString());

        // 关闭提示音
        if (ringtone != null && ringtone.isPlaying()) {
            ringtone.stop();
        }
    }

    /**
     * 注册
     */
    @Override
    public void onRegister(Context context, String s) {
        super.onRegister(context, s);
        AppLog.info("jiguangJPushReceiver", " onRegister  success " + s);
    }

    @Override
    public void onTagOperatorResult(Context context, JPushMessage jPushMessage) {
        super.onTagOperatorResult(context, jPushMessage);
        AppLog.info("jiguangJPushReceiver", "  onTagOperatorResult  ");
    }
}
