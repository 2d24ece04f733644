/*
 * Checks the call-log screens of MainActivity and CallLogInfoActivity against device tables set up
 * by DeviceTables and read back through CallLog.Calls. The @Before grants permissions, adds two
 * calls, dispatches hub event 106 and waits until the list shows both rows, so each test starts
 * from that list. The tests drive the T9 keypad, send event 102 with a log entry, open a row's
 * detail with its black-list dialog, and send event 101 with a finished call to see it matched to
 * a contact. Results are awaited with waitFor and a timeout rather than checked at once.
 */
package com.bravaren.lingyang.ui.fragment;

import static com.bravaren.lingyang.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.os.Looper;
import android.provider.CallLog;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.bravaren.business.R;
import com.bravaren.lingyang.AppTestSupport;
import com.bravaren.lingyang.calllog.BlackListManager;
import com.bravaren.lingyang.calllog.CallLogManager;
import com.bravaren.lingyang.calllog.ContactManager;
import com.bravaren.lingyang.calllog.DeviceTables;
import com.bravaren.lingyang.common.PhoneLocationDb;
import com.bravaren.lingyang.core.CoreHub;
import com.bravaren.lingyang.http.data.contact.CallLog2;
import com.bravaren.lingyang.ui.activity.CallLogInfoActivity;
import com.bravaren.lingyang.ui.activity.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/** The device's call log: CallFragment's list, T9 search, the 102 delete, the detail with the number's region, its black list item and its clear. */
@RunWith(RobolectricTestRunner.class)
@Config(application = AppTestSupport.App.class)
public class CallLogScreensTest {
    /**
     * Built fresh for each test in deviceLog(); list is its call-log RecyclerView.
     */
    private MainActivity main;
    private RecyclerView list;

    @Before
    public void deviceLog() {
        // Granted before the activity is built, so its reads of the call log and contacts are
        // allowed.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CALL_LOG,
                Manifest.permission.WRITE_CALL_LOG, Manifest.permission.READ_CONTACTS);
        DeviceTables.install();
        // Two calls with different numbers and types 1 and 3; the list must reach two rows before
        // any test runs.
        DeviceTables.call("13800100000", 1);
        DeviceTables.call("13912345678", 3);
        CoreHub.getInstance().dispatchEvent(106, null);
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        list = main.findViewById(R.id.recyclerview_calllog);
        assertTrue(waitFor(() -> list.getAdapter().getItemCount() == 2, 5000));
    }

    /**
     * Counts the rows left in the device call log through the content resolver; try-with-resources
     * closes the cursor.
     */
    private static int deviceRows() {
        try (Cursor c = RuntimeEnvironment.getApplication().getContentResolver().query(CallLog.Calls.CONTENT_URI, null, null, null, null)) {
            return c.getCount();
        }
    }

    @Test
    public void listSearchesAndDeletes() {
        // Keys 1, 3 and 9 leave one row: 13912345678 contains 139 while 13800100000 does not.
        for (int key : new int[] {R.id.rl_key1, R.id.rl_key3, R.id.rl_key9}) {
            main.findViewById(key).performClick();
            shadowOf(Looper.getMainLooper()).idle(); // ButterKnife's clicks are debounced until the next frame
        }
        assertTrue(waitFor(() -> list.getAdapter().getItemCount() == 1, 5000));
        // A long press on the delete key clears the typed digits, so both rows return.
        main.findViewById(R.id.iv_t9_delnumber).performLongClick();
        assertTrue(waitFor(() -> list.getAdapter().getItemCount() == 2, 5000));

        waitFor(() -> false, 1000); // the start-up's own reloads are over, so only 102's answer can redraw
        // what a row's delete sends (CallFragment.deleteCallLog)
        CoreHub.getInstance().dispatchEvent(102, CallLogManager.getInstance().getSortedLogs().get(0));
        // Both the list and the device table lose the entry, so the delete reaches the provider
        // and not just the adapter.
        assertTrue(waitFor(() -> list.getAdapter().getItemCount() == 1, 5000));
        assertEquals(1, deviceRows());
    }

    @Test
    public void detailShowsRegionAndClears() {
        // The list is compared by identity, so the wait ends when the login installs a new list
        // object, even if it is equal.
        Object cached = BlackListManager.getInstance().getBlackList();
        AppTestSupport.login("13800000001", "secret1"); // the black list is the server's
        assertTrue(waitFor(() -> BlackListManager.getInstance().getBlackList() != cached, 5000)); // login loaded it
        // Measuring and laying out in a 1000x2000 box creates the RecyclerView's child views,
        // which exist only after layout.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        // Child 1 is the row for 13800100000 in the list's order, as the number carried by the
        // opened intent shows.
        list.getLayoutManager().getChildAt(1).findViewById(R.id.iv_show_desc).performClick();
        Intent opened = shadowOf(main).getNextStartedActivity();
        assertEquals("13800100000", opened.getStringExtra("k_number"));

        CallLogInfoActivity detail = Robolectric.buildActivity(CallLogInfoActivity.class, opened).setup().get();
        assertEquals("北京", ((TextView) detail.findViewById(R.id.tv_adress)).getText().toString());
        assertEquals("美国", PhoneLocationDb.getInstance().getLocation("0012125550044")); // by its prefix, not the 0044 inside
        RecyclerView logs = detail.findViewById(R.id.recycler_calllogs);
        assertTrue(waitFor(() -> logs.getAdapter().getItemCount() == 1, 5000));
        // iv_right opens a dialog whose second item follows the black-list state: it offers adding
        // first and removing once the number is listed.
        detail.findViewById(R.id.iv_right).performClick();
        assertEquals("加入黑名单", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_item2)).getText().toString());
        ShadowDialog.getLatestDialog().findViewById(R.id.rl_item2).performClick();
        assertTrue(waitFor(() -> BlackListManager.getInstance().containsNumber("13800100000"), 5000));
        // The number is also stored by the backend, in list 1 of the logged-in line.
        assertTrue(AppTestSupport.backend.state.owner("13800000001").lists.get(1).containsKey("13800100000"));
        detail.findViewById(R.id.iv_right).performClick();
        assertEquals("取消黑名单", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_item2)).getText().toString());
        // The first item clears the number's log: the main list and the device table each fall to
        // one row.
        ShadowDialog.getLatestDialog().findViewById(R.id.rl_item1).performClick();
        assertTrue(waitFor(() -> list.getAdapter().getItemCount() == 1, 5000));
        assertEquals(1, deviceRows());
    }

    @Test
    public void endedCallIsLoggedWithItsContact() {
        // A contact whose number matches the second call; event 200 is dispatched, and
        // ContactManager must then hold it.
        DeviceTables.contact("张三", "13912345678");
        CoreHub.getInstance().dispatchEvent(200, null);
        assertTrue(waitFor(() -> ContactManager.getInstance().getLocalContacts().size() == 1, 5000));
        CallLog2 log = new CallLog2(); // as CallActivity2.finishCall sends it, without a contact
        log.setID("" + System.currentTimeMillis());
        log.setNumber("13912345678");
        log.setType(2);
        log.setTime(System.currentTimeMillis());
        // The log is sent without a contact; the wait below checks that this same object gets its
        // contact filled in.
        CoreHub.getInstance().dispatchEvent(101, log);
        assertTrue(waitFor(() -> log.getlContact() != null, 5000));
        assertEquals("张三", log.getlContact().getName());
    }
}
