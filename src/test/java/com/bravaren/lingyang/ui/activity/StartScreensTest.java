package com.bravaren.lingyang.ui.activity;

import static com.bravaren.lingyang.AppTestSupport.nextScreen;
import static com.bravaren.lingyang.AppTestSupport.startNext;
import static com.bravaren.lingyang.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.ComponentCallbacks2;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.CallLog;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;

import com.bravaren.business.R;
import com.bravaren.lingyang.AppTestSupport;
import com.bravaren.lingyang.WApplication;
import com.bravaren.lingyang.common.UserPrefs;
import com.bravaren.lingyang.core.CoreHub;
import com.bravaren.lingyang.core.CoreListener;
import com.bravaren.lingyang.core.CoreService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

@RunWith(RobolectricTestRunner.class)
@Config(application = AppTestSupport.App.class)
public class StartScreensTest {

    /** Start-up asks the backend for the speech token, registers the network receiver and
     *  starts CoreService, which goes foreground and, destroyed, comes back through BootBroadcastReceiver. */
    @Test
    public void applicationStartsCoreParts() {
        Application app = RuntimeEnvironment.getApplication();
        assertTrue(waitFor(() -> !UserPrefs.getBaiduVoiceToken().isEmpty(), 10000));
        assertTrue(shadowOf(app).getRegisteredReceivers().stream()
                .anyMatch(w -> w.broadcastReceiver.getClass().getSimpleName().equals("AppEventReceiver")));
        Intent start = shadowOf(app).getNextStartedService();
        assertEquals(CoreService.class.getName(), start.getComponent().getClassName());
        ServiceController<CoreService> service = Robolectric.buildService(CoreService.class, start).create().startCommand(0, 1);
        assertEquals(111, shadowOf(service.get()).getLastForegroundNotificationId());
        service.destroy();
        waitFor(() -> false, 100);
        // one restart from onDestroy itself, one from the boot receiver's broadcast
        assertEquals(CoreService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
        assertEquals(CoreService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
    }

    /** A call log change reaches the core (UI event 100); an activity start ends the background state. */
    @Test
    public void observersAndLifecycleReachTheCore() {
        WApplication app = WApplication.getInstance();
        List<Integer> events = new CopyOnWriteArrayList<>();
        CoreListener listener = (sender, type, extra) -> events.add(type);
        waitFor(() -> false, 300);
        CoreHub.getInstance().addListener(listener);
        shadowOf(app).grantPermissions(Manifest.permission.READ_CALL_LOG);
        app.registerCallLogObserver();
        app.getContentResolver().notifyChange(CallLog.Calls.CONTENT_URI, null);
        assertTrue(waitFor(() -> events.contains(100), 5000));
        CoreHub.getInstance().removeListener(listener);

        app.onTrimMemory(ComponentCallbacks2.TRIM_MEMORY_UI_HIDDEN);
        assertTrue(app.isInBackground());
        Robolectric.buildActivity(LoginOrRegActivity.class).setup();
        assertFalse(app.isInBackground());
    }

    /** A quick drag of 250 px to the left across v, as a finger's swipe or fling. */
    private static void swipeLeft(View v) {
        long t = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 300, 100, 0));
        for (int i = 1; i <= 5; i++) v.dispatchTouchEvent(MotionEvent.obtain(t, t + 10 * i, MotionEvent.ACTION_MOVE, 300 - 50 * i, 100, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 60, MotionEvent.ACTION_UP, 50, 100, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A fresh install goes from the splash to the guide, whose three pages swipe by with
     *  their dots, and by a left fling on the last page or by "立即体验" to the password login; once
     *  logged in (and the version seen) the splash goes to the main screen. */
    @Test
    public void splashRoutesByState() {
        StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();
        assertTrue(waitFor(start::isFinishing, 5000));
        Activity guide = startNext();
        assertEquals(GuideActivity.class, guide.getClass());
        ViewPager pager = guide.findViewById(R.id.vp_guide);
        int[] dots = {R.id.iv_guide_dot1, R.id.iv_guide_dot2, R.id.iv_guide_dot3};
        assertEquals(3, pager.getAdapter().getCount());
        for (int page = 0; page < 3; page++) {
            if (page > 0) swipeLeft(pager);
            assertEquals(page, pager.getCurrentItem());
            for (int dot = 0; dot < 3; dot++) assertEquals(dot == page, guide.findViewById(dots[dot]).isSelected());
            assertEquals(page == 2 ? View.VISIBLE : View.GONE, guide.findViewById(R.id.btn_guide_just_in).getVisibility());
        }
        swipeLeft(pager);
        assertTrue(guide.isFinishing());
        assertEquals(LoginWithPwdActivity.class.getName(), nextScreen(0));
        Robolectric.buildActivity(GuideActivity.class).setup().get().findViewById(R.id.tv_just_in).performClick();
        assertEquals(LoginWithPwdActivity.class.getName(), nextScreen(0));

        AppTestSupport.login("13800000002", "secret2");
        StartActivity again = Robolectric.buildActivity(StartActivity.class).setup().get();
        assertTrue(waitFor(again::isFinishing, 5000));
        assertEquals(MainActivity.class.getName(), nextScreen(0));
    }
}
