/*
 * Service that keeps itself in the foreground with a low-importance notification and keeps a
 * static running flag. It asks the system to restart it, and restarts itself when destroyed. UI
 * events from onUIEvent are posted to a handler bound to the looper of the thread that built the
 * service, which passes them to dispatchMessage.
 */
package com.bravaren.lingyang.core;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;

import com.bravaren.business.R;
import com.bravaren.lingyang.WApplication;
import com.bravaren.lingyang.common.AppLog;
import com.bravaren.lingyang.common.AppUtils;
import com.bravaren.lingyang.ui.activity.MainActivity;

public class CoreService extends Service implements CoreListener {

	private Handler uiHandler;
	/**
	 * Static so BootBroadcastReceiver can read it without a service reference. Set in onCreate,
	 * cleared in onDestroy and onTaskRemoved.
	 */
	public static boolean running;

	public CoreService() {
		uiHandler = new CoreServiceHandler(this);
	}

	@Override
	public void onUIEvent(Object sender, int type, Object wParam) {
		// type becomes the message's what and wParam its obj. The sender is not passed on.
		uiHandler.sendMessage(this.uiHandler.obtainMessage(type, wParam));
	}

	public void dispatchMessage(int type, Object wParam) {
	}

	@Override
	public IBinder onBind(Intent arg0) {
		return null;
	}

	private void showForegroundNotification() {
		Notification.Builder builder = new Notification.Builder(this);
		builder.setSmallIcon(R.mipmap.icon_logo);
		builder.setContentTitle("云号");

		Context mContext = WApplication.getInstance().getApplicationContext();
		Intent intent = new Intent(mContext, MainActivity.class);
		// Tapping the notification fires the intent from AppUtils.getLaunchIntent, with request
		// code 0.
		PendingIntent contentIntent = PendingIntent.getActivity(mContext, 0, AppUtils.getLaunchIntent(mContext), 0);

		builder.setContentIntent(contentIntent);
		// On Android 8.0 and later a notification needs a channel. This one is minimum importance,
		// with lights off.
		if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
			String id = "nyd001";
			String name = "云号";

			NotificationChannel channel = new NotificationChannel(id, name, NotificationManager.IMPORTANCE_MIN);
			channel.enableLights(false);
			channel.setShowBadge(false);//不显示角标
			channel.setLockscreenVisibility(Notification.VISIBILITY_SECRET); //锁屏不可见
			NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

			notificationManager.createNotificationChannel(channel);
			builder.setChannelId(id);
		}

		Notification notification = builder.build();
		// Id 111 is also cancelled in onDestroy and in StopForegroundTask, so all three must use
		// the same id.
		startForeground(111, notification);
	}
	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {

		AppLog.warn("CoreService", "umpservice:" + toString());

		// START_STICKY asks the system to recreate the service after it is killed, calling
		// onStartCommand again with a null intent.
		return Service.START_STICKY;
	}

	@Override
	public void onCreate() {
		super.onCreate();

		AppLog.warn("CoreService", "service onCreate");


		showForegroundNotification();

		// Set only after the foreground notification is up.
		running = true;
	}

	@Override
	public void onDestroy() {
		AppLog.warn("CoreService", "umpservice onDestroy");
		super.onDestroy();

		running = false;

		if (android.os.Build.VERSION.SDK_INT >= 18) {

			// Removes notification 111 before the service restarts itself below.
			NotificationManager manager = ((NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE));
			manager.cancel(111);
		}

		// 自启动
		startService(new Intent(getApplicationContext(), CoreService.class));
		// Custom action string, not the system boot action.
		sendBroadcast(new Intent("android.intent2.action.BOOT_COMPLETED"));
	}

	@Override
	public void onTaskRemoved(Intent rootIntent) {
		super.onTaskRemoved(rootIntent);

		// The flag is cleared but the service is not stopped here.
		running = false;
	}

}
