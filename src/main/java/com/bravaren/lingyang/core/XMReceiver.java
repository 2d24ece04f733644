/*
 * Xiaomi push receiver that hands every callback to a JPush PluginXiaomiPlatformsReceiver. It
 * first logs the message for arrived, clicked and pass-through messages. Command and registration
 * results are passed on without logging.
 */
package com.bravaren.lingyang.core;

import android.content.Context;

import cn.jpush.android.service.PluginXiaomiPlatformsReceiver;

import com.bravaren.lingyang.common.AppLog;
import com.xiaomi.mipush.sdk.MiPushCommandMessage;
import com.xiaomi.mipush.sdk.MiPushMessage;
import com.xiaomi.mipush.sdk.PushMessageReceiver;

public class XMReceiver extends PushMessageReceiver {

    /**
     * Created with each receiver instance and used for all five callbacks.
     */
    final PluginXiaomiPlatformsReceiver receiver = new PluginXiaomiPlatformsReceiver();

    @Override
    public void onCommandResult(Context context, MiPushCommandMessage commandMessage) {
        receiver.onCommandResult(context, commandMessage);

    }

    @Override
    public void onNotificationMessageArrived(Context context, MiPushMessage message) {
        // toString runs before the hand-off, so the log shows the message as received.
        AppLog.info("jiguang", " onNotificationMessageArrived " + message.toString());
        receiver.onNotificationMessageArrived(context, message);
    }

    @Override
    public void onNotificationMessageClicked(Context context, MiPushMessage message) {
        AppLog.info("jiguang", " onNotificationMessageClicked " + message.toString());
        receiver.onNotificationMessageClicked(context, message);
    }

    @Override
    public void onReceivePassThroughMessage(Context context, MiPushMessage message) {
        AppLog.info("jiguang", " onReceivePassThroughMessage " + message.toString());
        receiver.onReceivePassThroughMessage(context, message);
    }

    @Override
    public void onReceiveRegisterResult(Context context, MiPushCommandMessage commandMessage) {
        // Passed on unchanged, like onCommandResult.
        receiver.onReceiveRegisterResult(context, commandMessage);

    }


}
