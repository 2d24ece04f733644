/*
 * Drives the settings hub, the About screen, the permission guide and the answer settings under
 * Robolectric. Each screen is checked by the intent its button starts. The click helpers press a
 * view, run the main looper until it is idle, and take the next started activity from the
 * application shadow. Because that shadow hands out each started intent once, in order, each
 * assertion reads the intent of the click just made. Screens that depend on the fake backend are
 * logged in first, and their asynchronous results are polled with waitFor.
 */
package com.bravaren.lingyang.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.widget.TextView;

import com.bravaren.business.R;
import com.bravaren.lingyang.AppTestSupport;
import com.bravaren.lingyang.common.UserPrefs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/** The settings hub, About, the permission guide and the answer settings open and act. */
@RunWith(RobolectricTestRunner.class)
@Config(application = AppTestSupport.App.class)
public class SettingsScreensTest {

    /**
     * Delegates to the View overload through the window's decor view, so the same helper works for
     * an activity and for a dialog's window.
     */
    private static Intent click(Activity a, int id) {
        return click(a.getWindow().getDecorView(), id);
    }

    private static Intent click(View root, int id) {
        root.findViewById(id).performClick();
        // Runs the click handlers and anything they posted to the main looper before the started
        // intents are read.
        shadowOf(Looper.getMainLooper()).idle();
        // Returns null when the click started nothing, and callers that dereference it then fail
        // with a NullPointerException.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /**
     * Only usable for clicks whose intent names an explicit component. Intents that carry only an
     * action have no component.
     */
    private static String next(Activity a, int id) {
        return click(a, id).getComponent().getClassName();
    }

    @Test
    public void settingHubOpensRowsLogsOutAndCloses() {
        SettingActivity a = Robolectric.buildActivity(SettingActivity.class).setup().get();
        assertEquals(VoiceNoticeActivity.class.getName(), next(a, R.id.rl_voice));
        assertEquals(RecordSetActivity.class.getName(), next(a, R.id.rl_record));
        assertEquals(AboutAppActivity.class.getName(), next(a, R.id.rl_safe));
        // The black and white rows open the same kind of screen and differ only in the black_type
        // extra, 1 or 2. The default of 0 exposes an intent without the extra.
        assertEquals(1, click(a, R.id.rl_black).getIntExtra("black_type", 0));
        assertEquals(2, click(a, R.id.rl_white).getIntExtra("black_type", 0));
        // Exiting opens the password login and also finishes the hub, as the next line checks.
        assertEquals(LoginWithPwdActivity.class.getName(), next(a, R.id.btn_exit));
        assertTrue(a.isFinishing());

        // A second hub is needed because the first one is already finishing after the exit.
        SettingActivity b = Robolectric.buildActivity(SettingActivity.class).setup().get();
        b.findViewById(R.id.btn_close).performClick();
        // On the close dialog the right button leads to the hub finishing once the looper has run.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_warning_dialog_right).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(b.isFinishing());
    }

    @Test
    public void aboutShowsVersionAndShares() {
        AboutAppActivity a = Robolectric.buildActivity(AboutAppActivity.class).setup().get();
        assertTrue(((TextView) a.findViewById(R.id.tv_version)).getText().toString().startsWith("版本号 V"));
        // The returned intent is ignored; only the toast shown by the share attempt is checked.
        click(a, R.id.iv_sharetowxf);
        // No WeChat on this device: the WeChat SDK says so and nothing is sent.
        assertEquals("请先安装微信", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void permissionGuidePushesAndOpensSettings() {
        AppTestSupport.login("13900000021", "pwd021");
        // With this registration id on the backend's record, the test push is logged as "push to
        // rid-21: …", which the wait below looks for.
        AppTestSupport.backend.state.owner("13900000021").registrationId = "rid-21";
        PermissionListActivity a = Robolectric.buildActivity(PermissionListActivity.class).setup().get();

        a.findViewById(R.id.btn_1).performClick();
        assertTrue(AppTestSupport.waitFor(() -> AppTestSupport.backend.state.log.contains("push to rid-21: 推送测试"), 10000));
        // The dialog is captured before seven seconds of simulated time are run, so the button
        // clicked is the one on that dialog.
        Dialog asked = ShadowDialog.getLatestDialog();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(7));
        // The guide URL is built from the root path, the lower-cased phone brand and type=inform.
        // Button 7 builds the same URL with type=power.
        assertTrue(click(asked.getWindow().getDecorView(), R.id.btn_warning_dialog_left).getStringExtra("key_url").startsWith(UserPrefs.getRootPath2() + "yunhao/app/toSetPage?phoneType=" + a.brand.toLowerCase() + "&type=inform"));

        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, click(a, R.id.btn_2).getAction());
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, click(a, R.id.btn_3).getAction());
        assertEquals("android.settings.ACTION_NOTIFICATION_LISTENER_SETTINGS", click(a, R.id.btn_6).getAction());
        assertTrue(click(a, R.id.btn_7).getStringExtra("key_url").startsWith(UserPrefs.getRootPath2() + "yunhao/app/toSetPage?phoneType=" + a.brand.toLowerCase() + "&type=power"));
    }

    @Test
    public void answerSettingsLoadAndSave() {
        AppTestSupport.login("13900000022", "pwd022");
        AnswerActivity a = Robolectric.buildActivity(AnswerActivity.class).setup().get();
        // The saved answer option arrives from the backend, so row 0 is selected only after
        // loading finishes.
        assertTrue(AppTestSupport.waitFor(() -> a.findViewById(R.id.rl_callin_setting0).isSelected(), 10000));
        a.findViewById(R.id.rl_callin_setting2).performClick();
        assertTrue(AppTestSupport.waitFor(() -> a.findViewById(R.id.rl_callin_setting2).isSelected(), 10000));
        // After row 2 is picked, the backend stores option 3 for this owner.
        assertEquals(3, AppTestSupport.backend.state.owner("13900000022").reciveOption);
    }
}
