package com.bravaren.lingyang.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.bravaren.lingyang.common.UserPrefs;
import com.bravaren.lingyang.http.data.BaseResult;
import com.bravaren.lingyang.http.resultbean.LoginResult;
import com.bravaren.lingyang.http.resultbean.NumberListBean;

import java.util.function.Consumer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import backend.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class ApiClientBackendTest {
    private BackendServer server;

    @Before
    public void startServer() throws Exception {
        // Port 0 lets the system choose a free port; rootPath gives the address the app must call.
        server = new BackendServer(0);
        // the app's setting: the stored root path, applied as WApplication.onCreate does
        UserPrefs.setRootPath(server.rootPath());
        HttpApi.setCustomBaseUrl(UserPrefs.getRootPath());
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** Runs one ApiClient call and drains the main looper until its callback has answered. */
    @SuppressWarnings("unchecked")
    private static <T> T answer(Consumer<ResultCallback<T>> call) throws InterruptedException {
        // Slot 0 holds the bean or the error message; slot 1 stays null until a callback ran, then
        // tells success from failure.
        Object[] box = new Object[2];
        call.accept(new ResultCallback<T>() {
            @Override
            public void onSuccess(T result) {
                box[0] = result;
                box[1] = true;
            }

            @Override
            public void onError(String msg) {
                box[0] = msg;
                box[1] = false;
            }
        });
        // Up to 1000 rounds of idling plus a 10 ms sleep, about ten seconds, before the assertion
        // below fails.
        for (int i = 0; i < 1000 && box[1] == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        // The message carries the reply or error text, so a refused call shows why.
        assertEquals("answer of the call: " + box[0], true, box[1]);
        return (T) box[0];
    }

    @Test
    public void registerCodeLoginAndNumberList() throws Exception {
        String phone = "13800000001";
        assertTrue(answer((ResultCallback<BaseResult> cb) -> ApiClient.sendPhoneCode(phone, cb, "")).isValid());
        // The register code is taken from the backend's record of sent codes, looked up under the
        // register purpose.
        String regCode = server.state.sentCode("register", phone);
        assertTrue(answer((ResultCallback<BaseResult> cb) -> ApiClient.registerFamily("Team", phone, regCode, cb, "")).isValid());

        assertTrue(answer((ResultCallback<BaseResult> cb) -> ApiClient.sendAccountCode(phone, cb, "")).isValid());
        String loginCode = server.state.sentCode("login", phone);
        LoginResult byCode = answer((ResultCallback<LoginResult> cb) -> ApiClient.unifyLogin(phone, loginCode, cb, ""));
        assertEquals(200, byCode.getCode());
        // updatePwd is 0 after the code login, before any password exists, and 1 after setPwd, as
        // the password login shows.
        assertEquals(0, byCode.getData().getUpdatePwd());
        assertTrue(answer((ResultCallback<BaseResult> cb) -> ApiClient.setPwd(phone, "secret1", cb, "")).isValid());

        LoginResult byPassword = answer((ResultCallback<LoginResult> cb) -> ApiClient.loginByPassword(phone, "secret1", cb, ""));
        assertEquals(200, byPassword.getCode());
        assertEquals(1, byPassword.getData().getUpdatePwd());
        NumberListBean number = byPassword.getData().getNumberList().get(0);
        assertEquals(server.rootPath(), number.getRootPath());
        assertEquals("127.0.0.1", number.getServerIp());
        assertEquals("5060", number.getServerPort());
        assertEquals(phone, number.getMobile());
        assertEquals("Team", number.getCustomName());
    }
}
