/*
 * Runs the account screens against the backend: password login, code login with a first password,
 * registration, the choice between a team's numbers, password change, and logout and exit from the
 * settings. Each test types into the fields and clicks through the shared click helper. Results
 * are read from toasts, from the next screen the app starts, from UserPrefs, or from a later login
 * by AppTestSupport. Server answers come back asynchronously, so toasts and screens are awaited up
 * to 10 seconds.
 */
package com.bravaren.lingyang.ui.activity;

import static com.bravaren.lingyang.AppTestSupport.backend;
import static com.bravaren.lingyang.AppTestSupport.click;
import static com.bravaren.lingyang.AppTestSupport.nextScreen;
import static com.bravaren.lingyang.AppTestSupport.startNext;
import static com.bravaren.lingyang.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.bravaren.business.R;
import com.bravaren.lingyang.AppTestSupport;
import com.bravaren.lingyang.common.UserPrefs;
import com.bravaren.lingyang.core.CoreService;

import backend.BackendState;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@Config(application = AppTestSupport.App.class)
public class LoginScreensTest {

    private static void type(Activity screen, int id, String text) {
        ((TextView) screen.findViewById(id)).setText(text);
    }

    /**
     * Waits up to 10 seconds, because a toast that depends on the server only shows after its
     * answer comes back.
     */
    private static boolean toast(String text) {
        return waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()), 10000);
    }

    /** Empty fields are refused on the spot, a wrong password by the server, the right one opens the main screen. */
    @Test
    public void passwordLogin() {
        AppTestSupport.createAccount("Team A", "13800000011", "secret11");
        LoginWithPwdActivity screen = Robolectric.buildActivity(LoginWithPwdActivity.class).setup().get();
        click(screen, R.id.btn_login);
        // An empty phone field is refused at once, without any request to the server.
        assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast());

        type(screen, R.id.et_phone, "13800000011");
        type(screen, R.id.et_pwd, "wrong1");
        // With both fields filled the button is enabled, so the click below reaches the server.
        assertTrue(screen.findViewById(R.id.btn_login).isEnabled());
        click(screen, R.id.btn_login);
        assertTrue(toast("账号或密码错误"));
        // A wrong password starts no screen, which nextScreen with a zero wait shows as null.
        assertNull(nextScreen(0));

        type(screen, R.id.et_pwd, "secret11");
        click(screen, R.id.btn_login);
        assertEquals(MainActivity.class.getName(), nextScreen(10000));
        // A successful login closes the login screen after it starts the main screen.
        assertTrue(screen.isFinishing());
        assertTrue(UserPrefs.isAccountReady());
        assertEquals("13800000011", UserPrefs.getPhone());
    }

    /** On a fresh install, code login of an account without a password asks for the first one,
     *  then opens the main screen; the password login then takes that password. */
    @Test
    public void codeLoginSetsFirstPassword() {
        AppTestSupport.createAccount("Team B", "13800000012", null);
        LoginWithPwdActivity login = Robolectric.buildActivity(LoginWithPwdActivity.class).setup().get();
        type(login, R.id.et_phone, "13800000012");
        click(login, R.id.tv_getcode);
        // The code link starts the code login screen with the phone number already filled in.
        LoginActivity screen = (LoginActivity) startNext();
        assertEquals("13800000012", ((TextView) screen.findViewById(R.id.et_phone)).getText().toString()); // the number typed before
        type(screen, R.id.et_phone, "13800000012");
        click(screen, R.id.btn_getcode);
        // The backend keeps the code it sent for each purpose and number, and the test types it
        // back from there.
        assertTrue(waitFor(() -> backend.state.sentCode("login", "13800000012") != null, 10000));
        type(screen, R.id.et_verifycode, backend.state.sentCode("login", "13800000012"));
        click(screen, R.id.btn_login);
        // An account without a password is shown the password fields after the code login, instead
        // of going to the main screen.
        assertTrue(waitFor(() -> screen.findViewById(R.id.rl_pwd).getVisibility() == View.VISIBLE, 10000));

        type(screen, R.id.et_pwd1, "first12");
        // The two entries differ, and the screen refuses them before any request.
        type(screen, R.id.et_pwd2, "first13");
        click(screen, R.id.btn_setpwd);
        assertEquals("两次密码输入不一致，请重新输入", ShadowToast.getTextOfLatestToast());
        type(screen, R.id.et_pwd2, "first12");
        click(screen, R.id.btn_setpwd);
        assertEquals(MainActivity.class.getName(), nextScreen(10000));
        assertTrue(UserPrefs.isAccountReady());
        // The password chosen here works in a later password login.
        assertNotNull(AppTestSupport.login("13800000012", "first12"));
    }

    /** The chooser opens registration; the code from the server registers the team and logs it in. */
    @Test
    public void registrationWithCode() {
        Activity chooser = Robolectric.buildActivity(LoginOrRegActivity.class).setup().get();
        click(chooser, R.id.btn_reg);
        Activity screen = startNext();
        assertEquals(RegisterActivity.class, screen.getClass());
        type(screen, R.id.et_teamname, "Team C");
        type(screen, R.id.et_phone, "13800000013");
        // Registration stays disabled until a code is typed.
        assertFalse(screen.findViewById(R.id.btn_reg).isEnabled());
        click(screen, R.id.btn_getcode);
        assertTrue(waitFor(() -> backend.state.sentCode("register", "13800000013") != null, 10000));
        // Types a code that cannot match: 1111 if the sent code is 0000, otherwise 0000.
        type(screen, R.id.et_verifycode, "0000".equals(backend.state.sentCode("register", "13800000013")) ? "1111" : "0000");
        assertTrue(screen.findViewById(R.id.btn_reg).isEnabled());
        click(screen, R.id.btn_reg);
        assertTrue(toast("验证码错误"));

        // The right code registers the team and logs it in.
        type(screen, R.id.et_verifycode, backend.state.sentCode("register", "13800000013"));
        click(screen, R.id.btn_reg);
        assertEquals(MainActivity.class.getName(), nextScreen(10000));
        assertEquals("13800000013", UserPrefs.getPhone());
        assertTrue(UserPrefs.isAccountReady());
    }

    /** A team with two numbers picks one after the password login; the chosen number is the one logged in. */
    @Test
    public void numberChoice() {
        AppTestSupport.createAccount("Team D", "13800000014", "secret14");
        // A second line in the same team gives this account two numbers to choose from.
        BackendState.Line second = backend.state.addLine(backend.state.owner("13800000014").team, "Second", 0);
        LoginWithPwdActivity login = Robolectric.buildActivity(LoginWithPwdActivity.class).setup().get();
        type(login, R.id.et_phone, "13800000014");
        type(login, R.id.et_pwd, "secret14");
        click(login, R.id.btn_login);
        assertEquals(SelectNumberActivity.class.getName(), nextScreen(10000));
        // The account is not ready until a number has been chosen.
        assertFalse(UserPrefs.isAccountReady());

        SelectNumberActivity screen = Robolectric.buildActivity(SelectNumberActivity.class).setup().get();
        RecyclerView list = screen.findViewById(R.id.rv_num);
        assertEquals(2, list.getAdapter().getItemCount());
        // Child 1 is the second line's row, so its inner number and SIP id are saved.
        list.getChildAt(1).performClick();
        click(screen, R.id.btn_sure);
        assertEquals(MainActivity.class.getName(), nextScreen(0));
        assertEquals(second.innerNumber, UserPrefs.getInnerNumber());
        assertEquals(second.sipId, UserPrefs.getSipAccount());
        assertTrue(UserPrefs.isAccountReady());
    }

    /** The password change screen sets a new password the server then takes. */
    @Test
    public void passwordChange() {
        AppTestSupport.login("13800000015", "secret15");
        SetPwdActivity screen = Robolectric.buildActivity(SetPwdActivity.class).setup().get();
        type(screen, R.id.et_pwd1, "newpw15");
        type(screen, R.id.et_pwd2, "newpw15");
        click(screen, R.id.btn_setpwd);
        // The screen closes once the server has accepted the new password.
        assertTrue(waitFor(screen::isFinishing, 10000));
        assertNotNull(AppTestSupport.login("13800000015", "newpw15"));
    }

    /** Logging out from the settings clears the session and opens the password login; closing
     *  the app, once confirmed, stops CoreService and the network receiver. */
    @Test
    public void logoutAndExitFromSettings() {
        AppTestSupport.login("13800000016", "secret16");
        String customId = UserPrefs.getCustomId();
        // The custom id is kept and compared after the logout.
        assertFalse(customId.isEmpty());
        SettingActivity screen = Robolectric.buildActivity(SettingActivity.class).setup().get();
        click(screen, R.id.btn_exit);
        assertEquals(LoginWithPwdActivity.class.getName(), nextScreen(5000));
        assertFalse(UserPrefs.isAccountReady());
        // The logout keeps the phone number for the next login.
        assertEquals("13800000016", UserPrefs.getPhone());
        assertEquals(customId, UserPrefs.getCustomId()); // kept through the logout's data migration

        screen = Robolectric.buildActivity(SettingActivity.class).setup().get();
        click(screen, R.id.btn_close);
        // The close button opens a confirm dialog, and its right button closes the app.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_warning_dialog_right).performClick();
        assertTrue(screen.isFinishing());
        assertEquals(CoreService.class.getName(), shadowOf(RuntimeEnvironment.getApplication()).getNextStoppedService().getComponent().getClassName());
        // No AppEventReceiver is still registered after closing.
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getRegisteredReceivers().stream()
                .noneMatch(w -> w.broadcastReceiver.getClass().getSimpleName().equals("AppEventReceiver")));
    }
}
