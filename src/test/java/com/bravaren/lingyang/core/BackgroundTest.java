/*
 * Exercises the app's background parts under Robolectric. CoreService is created to check its
 * foreground notification and running flag, then destroyed to check that it gets started again,
 * first directly and then through the manifest's boot receiver once the main looper runs.
 * CallShowService must be among CoreHub's listeners only between create and destroy. The JPush
 * receiver gets a custom message while the app's last screen is stopped, then a notification
 * arrival and open.
 */
package com.bravaren.lingyang.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;

import com.bravaren.lingyang.AppTestSupport;
import com.bravaren.lingyang.callshow.CallShowService;
import com.bravaren.lingyang.ui.activity.MainActivity;
import com.bravaren.lingyang.ui.activity.SettingActivity;
import com.bravaren.lingyang.ui.activity.StartActivity;

import cn.jpush.android.api.CustomMessage;
import cn.jpush.android.api.NotificationMessage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

/** The keep-alive service with its notification and restart, and the push receiver. */
@RunWith(RobolectricTestRunner.class)
@Config(application = AppTestSupport.App.class)
public class BackgroundTest {
    /**
     * The Application the runner built from AppTestSupport.App; its shadow records every service
     * and activity started.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void coreServiceNotifiesAndRestartsThroughBootReceiver() {
        // Starts left by earlier setup are cleared, so the queue holds only what this test's
        // create and destroy cause.
        shadowOf(app).clearStartedServices();
        ServiceController<CoreService> service = Robolectric.buildService(CoreService.class).create();
        // Robolectric keeps the notification passed to startForeground, so create alone is enough
        // to read it.
        Notification n = shadowOf(service.get()).getLastForegroundNotification();
        assertEquals("nyd001", n.getChannelId());
        // The notification's tap opens StartActivity, read from the intent saved in the shadow
        // PendingIntent.
        assertEquals(StartActivity.class.getName(), shadowOf(n.contentIntent).getSavedIntent().getComponent().getClassName());
        assertTrue(CoreService.running);

        service.destroy();
        assertFalse(CoreService.running);
        // Destroy alone, before any looper run, already leads to a start of CoreService.
        assertEquals(CoreService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
        // The restart broadcast reaches the boot receiver of the manifest, which starts the service again.
        shadowOf(Looper.getMainLooper()).idle();
        // A second start, separate from the one above, shows that the broadcast path restarts the
        // service on its own.
        Intent again = shadowOf(app).getNextStartedService();
        assertEquals(CoreService.class.getName(), again.getComponent().getClassName());
    }

    /** The call-show service answers hub events only while it lives. */
    @Test
    public void callShowServiceLeavesHubOnDestroy() {
        ServiceController<CallShowService> service = Robolectric.buildService(CallShowService.class).create();
        // The instance joins the listeners during create.
        assertTrue(CoreHub.getInstance().listeners.contains(service.get()));
        service.destroy();
        assertFalse(CoreHub.getInstance().listeners.contains(service.get()));
    }

    @Test
    public void pushInBackgroundOpensMainAndRings() {
        // The user leaves the app: its last screen stops.
        Robolectric.buildActivity(SettingActivity.class).setup().pause().stop();
        // Earlier screens are cleared, so the next started activity is the one the push opens.
        shadowOf(app).clearNextStartedActivities();
        JPushReceiver receiver = new JPushReceiver();
        // An empty CustomMessage is enough, because only the started MainActivity is checked.
        receiver.onMessage(app, new CustomMessage());
        assertEquals(MainActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        // The device's default ringtone, which the notification plays while the app is in the background.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(app, Settings.System.DEFAULT_RINGTONE_URI), new ShadowMediaPlayer.MediaInfo(1000, 0));
        // The two notification callbacks run without asserts, so the test only requires that
        // neither throws. The ringtone registered above lets the shadow media player prepare it.
        receiver.onNotifyMessageArrived(app, new NotificationMessage());
        receiver.onNotifyMessageOpened(app, new NotificationMessage());
    }
}
