package com.bravaren.lingyang;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.bravaren.lingyang.api.ApiClient;
import com.bravaren.lingyang.api.ResultCallback;
import com.bravaren.lingyang.core.CoreHub;
import com.bravaren.lingyang.http.data.BaseResult;
import com.bravaren.lingyang.http.resultbean.LoginResult;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.function.Consumer;

import backend.BackendServer;
import backend.BackendState;

/**
 * Test helper, not a test. Robolectric tests run the app with
 * {@code @Config(application = AppTestSupport.App.class)}: the manifest's WApplication, which first
 * starts a fresh backend stand-in on 127.0.0.1 and stores its address as the root path setting, so
 * every request of the app (the speech token of onCreate included) goes there.
 */
public final class AppTestSupport {
    /** The backend stand-in of the current test's application. */
    public static BackendServer backend;

    /** WApplication with the backend's address stored as the root path before its onCreate runs. */
    public static class App extends WApplication {
        @Override
        public void onCreate() {
            try {
                if (backend != null) backend.stop();
                backend = new BackendServer(0);
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
            // UserPrefs needs the running application, so its file and key are written directly.
            getSharedPreferences("newweihua_sp", MODE_PRIVATE).edit()
                    .putString("config_root_path", backend.rootPath()).commit();
            // The microphone is granted before the process-wide VoiceCore can be built: without it
            // GIPSVoiceEngineAPI.initLib reports the absent native engine as ready.
            org.robolectric.Shadows.shadowOf(this).grantPermissions(android.Manifest.permission.RECORD_AUDIO);
            super.onCreate();
            // The CoreHub singleton outlives each test's application: screens of earlier tests stay
            // its listeners and would answer this test's events (a stale MainActivity logs out on 24).
            try {
                Field listeners = CoreHub.class.getDeclaredField("listeners");
                listeners.setAccessible(true);
                ((List<?>) listeners.get(CoreHub.getInstance())).clear();
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    private AppTestSupport() {
    }

    /**
     * Waits until the SIP stack got its 200 to REGISTER: state 1, or 3 when the 200 came back
     * before registerNow recorded that it sent the request.
     */
    public static boolean sipRegistered() {
        return waitFor(() -> {
            int state = com.calbevex.sip.SipEngine.peekInstance().registerState;
            return state == 1 || state == 3;
        }, 5000);
    }

    /**
     * Runs the main looper (its clock kept in step with real time, so posted delays pass) while
     * the app's HTTP threads work, until done holds or timeoutMs passed; returns done's last value.
     */
    public static boolean waitFor(BooleanSupplier done, long timeoutMs) {
        long last = System.currentTimeMillis(), end = last + timeoutMs;
        while (true) {
            long now = System.currentTimeMillis(); // the looper's clock follows real time, even on a slow machine
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(Math.max(10, now - last)));
            last = now;
            if (done.getAsBoolean()) return true;
            if (System.currentTimeMillis() > end) return false;
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    /** Sends one ApiClient request and waits for its answer: the reply bean, or null on error. */
    @SuppressWarnings("unchecked")
    public static <T> T call(Consumer<ResultCallback<T>> request) {
        Object[] reply = new Object[2];
        request.accept(new ResultCallback<T>() {
            @Override
            public void onSuccess(T result) {
                reply[0] = result;
                reply[1] = true;
            }

            @Override
            public void onError(String msg) {
                reply[1] = false;
            }
        });
        if (!waitFor(() -> reply[1] != null, 15000)) throw new AssertionError("no answer from the backend");
        return (T) reply[0];
    }

    /** Registers team phone on the backend through ApiClient and, unless null, sets its first password. */
    public static void createAccount(String team, String phone, String password) {
        ok(AppTestSupport.<BaseResult>call(c -> ApiClient.sendPhoneCode(phone, c, "test")));
        String code = backend.state.sentCode("register", phone);
        ok(AppTestSupport.<BaseResult>call(c -> ApiClient.registerFamily(team, phone, code, c, "test")));
        if (password == null) return;
        ok(AppTestSupport.<BaseResult>call(c -> ApiClient.sendAccountCode(phone, c, "test")));
        String loginCode = backend.state.sentCode("login", phone);
        ok(AppTestSupport.<LoginResult>call(c -> ApiClient.unifyLogin(phone, loginCode, c, "test")));
        ok(AppTestSupport.<BaseResult>call(c -> ApiClient.setPwd(phone, password, c, "test")));
    }

    /**
     * Logs the app in as the password login does with one number (creating the account first when
     * the backend lacks it): loginByPassword, then WApplication.saveLoginData.
     */
    public static LoginResult.DataBean login(String phone, String password) {
        if (backend.state.owner(phone) == null) createAccount("Team " + phone, phone, password);
        LoginResult result = call(c -> ApiClient.loginByPassword(phone, password, c, "test"));
        ok(result);
        WApplication.getInstance().saveLoginData(result.getData());
        WApplication.getInstance().setLoggedIn(true);
        return result.getData();
    }

    /**
     * Logs phone in (as login does) with its line as SIP account sipId on the local SIP server at
     * sipPort. The SIP engine outlives each test's application, so it starts unregistered.
     */
    public static void loginOnSip(String phone, String password, String sipId, String sipPwd, int sipPort) {
        BackendState.Line line = backend.state.owner(phone);
        line.sipId = sipId;
        line.sipPwd = sipPwd;
        backend.state.sipPort = sipPort;
        if (com.calbevex.sip.SipEngine.peekInstance() != null) com.calbevex.sip.SipEngine.peekInstance().registerState = 0;
        login(phone, password);
    }

    private static void ok(BaseResult result) {
        if (result == null || result.getCode() != 200) {
            throw new AssertionError("backend refused: " + (result == null ? null : result.getMsg()));
        }
    }

    /** A tap, then the main looper runs (ButterKnife's debounce takes taps again once it has). */
    public static void click(Activity screen, int id) {
        screen.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Class name of the next activity the app starts, waiting up to timeoutMs; null if none. */
    public static String nextScreen(long timeoutMs) {
        Intent[] next = new Intent[1];
        waitFor(() -> (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null, timeoutMs);
        return next[0] == null ? null : next[0].getComponent().getClassName();
    }

    /** Creates, starts and resumes the activity of the next intent the app started; null if none. */
    public static Activity startNext() {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        if (intent == null) return null;
        try {
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            return Robolectric.buildActivity(type, intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }
}
