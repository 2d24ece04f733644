/*
 * Runs the main screen after a login: switching tabs, the top-right menu, the permission dialog,
 * the dial pad's call types and version code, the find tab and the personal centre. Each test sets
 * the account's values in the backend before logging in, so the values appear once the screen
 * loads. The click helper idles the main looper after each tap, so the next tap is handled, and
 * row lays a list out and returns the row at an adapter position.
 */
package com.bravaren.lingyang.ui.activity;

import static com.bravaren.lingyang.AppTestSupport.backend;
import static com.bravaren.lingyang.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.bravaren.business.R;
import com.bravaren.lingyang.AppTestSupport;
import com.bravaren.lingyang.common.UserPrefs;
import com.bravaren.lingyang.common.VersionInfo;
import com.bravaren.lingyang.ui.fragment.CallFragment;

import backend.BackendState;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;
import java.util.Map;

/** After a login, the main screen's tabs, its dial pad, the find tab and the personal centre. */
@RunWith(RobolectricTestRunner.class)
@Config(application = AppTestSupport.App.class)
public class MainScreensTest {

    private static MainActivity main() {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    private static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle(); // ButterKnife takes the next tap after a frame
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static String text(android.app.Activity screen, int id) {
        return text(screen.getWindow().getDecorView(), id);
    }

    /**
     * Unlike a child index, findViewByPosition returns the row for an adapter position, or null if
     * that position has no laid-out row.
     */
    private static View row(RecyclerView list, int position) {
        list.measure(0, 0);
        list.layout(0, 0, 2000, 2000);
        return list.getLayoutManager().findViewByPosition(position);
    }

    /** The four tabs switch page and title; the top-right menu opens the add-contact screen. */
    @Test
    public void mainScreenSwitchesTabsAndMenu() {
        AppTestSupport.login("13800000081", "pwd081");
        MainActivity main = main();
        assertEquals("通话记录", text(main, R.id.tv_toptitle));
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.tab_page) instanceof CallFragment);
        // The tabs are tapped in this order, each with the title it should show.
        int[] tabs = {R.id.rl_myself, R.id.rl_tab3, R.id.rl_find, R.id.rl_tab1};
        String[] titles = {"消息", "联系人", "发现", "通话记录"};
        ViewGroup pages = main.findViewById(R.id.tab_page);
        for (int i = 0; i < tabs.length; i++) {
            click(main.findViewById(tabs[i]));
            assertEquals(titles[i], text(main, R.id.tv_toptitle));
            // Pages are added when first shown: calls first, then the pages in tap order. For
            // example, tab i=0 shows page 1 and tab i=3 (calls) shows page (3+1)%4 = 0.
            for (int page = 0; page < pages.getChildCount(); page++) { // pages in the order first shown
                assertEquals(page == (i + 1) % 4, pages.getChildAt(page).getVisibility() == View.VISIBLE);
            }
        }
        // Tapping a tab a second time adds no page, so the four tabs give four pages.
        assertEquals(4, pages.getChildCount());

        main.showRighttopView(main.findViewById(R.id.iv_top_right));
        PopupWindow menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ListView items = menu.getContentView().findViewById(R.id.lv_type_filter);
        // The item at position 1 of the top-right menu opens the add-contact screen.
        items.performItemClick(null, 1, 1);
        assertEquals(AddFriendActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        UserPrefs.setFirstInApp(true); // the second launch asks a new user for the permissions
        MainActivity second = main();
        View dialog = second.permissionDialog.getCustomView();
        assertEquals("确定", text(dialog, R.id.tv_left));
        assertEquals("取消", text(dialog, R.id.tv_right));
        shadowOf(second).clearNextStartedActivities(); // the permission request
        // The right button (取消) closes the dialog and starts nothing.
        click(dialog.findViewById(R.id.tv_right));
        assertFalse(second.permissionDialog.isShowing());
        assertNull(shadowOf(second).getNextStartedActivity());
        click(dialog.findViewById(R.id.tv_left));
        // The left button (确定) opens the permission list.
        assertEquals(PermissionListActivity.class.getName(), shadowOf(second).getNextStartedActivity().getComponent().getClassName());
    }

    /** The call types carry the server's safe and bound numbers; keys type a number and *#06# shows the version. */
    @Test
    public void dialPadCallTypesAndVersionCode() {
        AppTestSupport.createAccount("Team 82", "13800000082", "pwd082");
        BackendState.Line line = backend.state.owner("13800000082");
        // The line's type and numbers are set before login, so they arrive with the call types.
        line.type = 2;
        line.safeNumber = "17000000001";
        line.lingTingNumber = "17000000002";
        AppTestSupport.login("13800000082", "pwd082");
        MainActivity main = main();
        RecyclerView types = main.findViewById(R.id.recy_calltype);
        assertTrue(waitFor(() -> types.getAdapter().getItemCount() == 4, 5000));
        // Row 2 shows the safe number and row 1 the second number set on the line.
        assertTrue(waitFor(() -> "17000000001".equals(text(row(types, 2), R.id.tv_number)), 5000));
        assertEquals("17000000002", text(row(types, 1), R.id.tv_number));

        // Taps the keys for *, #, 0, 6 and # in turn.
        for (int key : new int[] {R.id.rl_key_star, R.id.rl_key_pound, R.id.rl_key0, R.id.rl_key6, R.id.rl_key_pound}) {
            click(main.findViewById(key));
        }
        assertEquals("*#06#", text(main, R.id.tv_dial_num));
        click(main.findViewById(R.id.tv_checked)); // no call card: the number goes straight on
        row(types, 0).performClick(); // 云号呼叫: the server binds the outer number, then the code is read
        // Dialled through the first call type, the code shows the version as a toast and clears
        // the pad.
        assertTrue(waitFor(() -> VersionInfo.getVersionText().equals(ShadowToast.getTextOfLatestToast()), 5000));
        assertEquals("", text(main, R.id.tv_dial_num));
    }

    /**
     * Builds one function entry for the backend, with its group, its sort order and a URL made
     * from the sort.
     */
    private static Map<String, Object> function(String name, int groups, int sort) {
        Map<String, Object> f = new HashMap<>();
        f.put("name", name);
        f.put("picture", "");
        f.put("url", "http://127.0.0.1/" + sort);
        f.put("groups", groups);
        f.put("sort", sort);
        return f;
    }

    /** The find tab lists the server's functions, the balance row shows the cloud coins, a row opens its page. */
    @Test
    public void findTabListsFunctionsAndBalance() {
        // The balance function is added second but is expected on row 0, with the recording
        // function on row 1.
        backend.state.functions.add(function("通话录音", 2, 1));
        backend.state.functions.add(function("账户余额", 1, 2));
        AppTestSupport.createAccount("Team 83", "13800000083", "pwd083");
        backend.state.owner("13800000083").balance = "12";
        AppTestSupport.login("13800000083", "pwd083");
        MainActivity main = main();
        click(main.findViewById(R.id.rl_find));
        RecyclerView list = main.findViewById(R.id.rv_find);
        assertTrue(waitFor(() -> list.getAdapter().getItemCount() == 2, 5000));
        click(main.findViewById(R.id.rl_tab1));
        click(main.findViewById(R.id.rl_find)); // the balance is read when the tab shows again
        // Row 0 shows the balance of 12 from the backend.
        assertTrue(waitFor(() -> "账户余额：12云币".equals(text(row(list, 0), R.id.tv_fc)), 5000));
        assertEquals("通话录音", text(row(list, 1), R.id.tv_fc));

        // Tapping a function's row opens its page in WebActivity.
        click(row(list, 1).findViewById(R.id.cl_fc));
        assertEquals(WebActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    /** The avatar opens the personal centre with the account and the server's remaining minutes. */
    @Test
    public void personalCentreShowsAccount() {
        AppTestSupport.createAccount("Team 84", "13800000084", "pwd084");
        BackendState.Line line = backend.state.owner("13800000084");
        // The remaining minutes come from the server and show a moment after the screen opens.
        line.minutes = 30;
        AppTestSupport.login("13800000084", "pwd084");
        MainActivity main = main();
        click(main.findViewById(R.id.iv_left_photo));
        PersonalInfoActivity me = (PersonalInfoActivity) AppTestSupport.startNext();
        // Company, main number, extension and bound phone come from the login's account, so they
        // are shown right away.
        assertEquals("Team 84", text(me, R.id.tv_company));
        assertEquals("总机号：" + line.outerNumber, text(me, R.id.tv_zongjinum));
        assertEquals("分机号：" + line.innerNumber, text(me, R.id.tv_fenjinum));
        assertEquals("绑定手机号：13800000084", text(me, R.id.tv_bind_phone));
        assertTrue(waitFor(() -> "剩余时长：30分钟".equals(text(me, R.id.tv_remind_time)), 5000));

        click(me.findViewById(R.id.rl_me_setting));
        assertEquals(SettingActivity.class.getName(), shadowOf(me).getNextStartedActivity().getComponent().getClassName());
    }
}
