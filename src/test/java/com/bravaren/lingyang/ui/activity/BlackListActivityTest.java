/*
 * Follows black list 1 from the contact picker to the test backend and back. The backend gets
 * accounts and friend links, and the contacts provider gets one device contact. After CoreHub
 * event 200 the test waits for ContactManager to hold them. BlackListActivity then opens
 * ChooseContactActivity, whose result code 11 and k_contact extra carry the picked number. That
 * number must appear in the backend's list and in BlackListManager. The row's delete removes it
 * again, and a second pick from the friends view adds a friend.
 */
package com.bravaren.lingyang.ui.activity;

import static com.bravaren.lingyang.AppTestSupport.backend;
import static com.bravaren.lingyang.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.ListView;

import com.bravaren.business.R;
import com.bravaren.lingyang.AppTestSupport;
import com.bravaren.lingyang.calllog.BlackListManager;
import com.bravaren.lingyang.calllog.ContactManager;
import com.bravaren.lingyang.calllog.DeviceTables;
import com.bravaren.lingyang.core.CoreHub;
import com.bravaren.lingyang.http.bean.LContact;

import java.util.Collections;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The black list on the server: a contact from the picker is added, then removed by its row's delete; a friend from the picker is added. */
@RunWith(RobolectricTestRunner.class)
@Config(application = AppTestSupport.App.class)
public class BlackListActivityTest {

    /**
     * The owner's list 1 as the backend holds it, keyed by number. An empty map is returned when
     * no such list exists yet, so containsKey and isEmpty need no null check.
     */
    private static Map<String, String> serverBlackList() {
        return backend.state.owner("13800000001").lists.getOrDefault(1, Collections.emptyMap());
    }

    @Test
    public void pickedContactAddedAndRemovedThroughServer() {
        // The two friend accounts get no password because only the owner logs in.
        AppTestSupport.createAccount("Team B", "13900000002", null);
        AppTestSupport.createAccount("Team C", "13900000003", null);
        AppTestSupport.createAccount("Team A", "13800000001", "secret1");
        backend.state.owner("13800000001").friends.add(backend.state.owner("13900000002").innerNumber);
        String friend = backend.state.owner("13900000003").innerNumber; // the later inner number: second in the list
        backend.state.owner("13800000001").friends.add(friend);
        AppTestSupport.login("13800000001", "secret1");
        // Contact loading needs READ_CONTACTS, which Robolectric denies until it is granted.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CONTACTS);
        // install must come before contact, because it creates the phones table and registers the
        // provider that contact inserts through.
        DeviceTables.install();
        DeviceTables.contact("李四", "13800100000");
        // After event 200 the test polls up to 5 s for one local contact and two friends, the
        // counts set up above.
        CoreHub.getInstance().dispatchEvent(200, null);
        assertTrue(waitFor(() -> ContactManager.getInstance().getLocalContacts().size() == 1, 5000));
        assertTrue(waitFor(() -> ContactManager.getInstance().getXmppContacts().size() == 2, 5000));

        // black_type 1 matches list 1, the list serverBlackList reads.
        BlackListActivity screen = Robolectric.buildActivity(BlackListActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), BlackListActivity.class).putExtra("black_type", 1)).setup().get();
        // The header's right icon starts the picker; Robolectric only records that start, so the
        // test builds the picker from the recorded intent.
        screen.findViewById(R.id.iv_right).performClick();
        Intent pick = shadowOf(screen).getNextStartedActivity();
        ChooseContactActivity picker = Robolectric.buildActivity(ChooseContactActivity.class, pick).setup().get();
        RecyclerView contacts = picker.findViewById(R.id.recycler_contacts);
        AppTestSupport.click(picker, R.id.rl_friends);
        // The friends view holds both friends. Back returns to the full list, which holds the one
        // device contact, without finishing the picker.
        assertEquals(2, contacts.getAdapter().getItemCount());
        AppTestSupport.click(picker, R.id.iv_left_back); // back from the friends to the full list
        assertFalse(picker.isFinishing());
        assertEquals(1, contacts.getAdapter().getItemCount());
        // A RecyclerView creates its child views only on layout, so it is measured and laid out
        // before a row is clicked.
        contacts.measure(0, 0);
        contacts.layout(0, 0, 1000, 2000);
        contacts.getLayoutManager().getChildAt(0).findViewById(R.id.rl_contact).performClick();
        // Picking a contact sets result code 11 and puts the contact under k_contact.
        assertEquals(11, shadowOf(picker).getResultCode());
        Intent picked = shadowOf(picker).getResultIntent();
        assertEquals("13800100000", ((LContact) picked.getSerializableExtra("k_contact")).getNumber());

        // The result is delivered as onActivityResult would deliver it. The add then goes to the
        // server, so the test polls the backend.
        shadowOf(screen).receiveResult(pick, 11, picked);
        assertTrue(waitFor(() -> serverBlackList().containsKey("13800100000"), 5000));
        assertTrue(BlackListManager.getInstance().containsNumber("13800100000"));
        ListView rows = screen.findViewById(R.id.lv_black);
        assertEquals(1, rows.getAdapter().getCount());

        // Idling runs posted main-thread work before the rows are laid out and clicked.
        shadowOf(Looper.getMainLooper()).idle();
        rows.measure(0, 0);
        rows.layout(0, 0, 1000, 2000);
        rows.getChildAt(0).findViewById(R.id.rl_delet).performClick();
        assertTrue(waitFor(() -> serverBlackList().isEmpty(), 5000));
        assertEquals(0, rows.getAdapter().getCount());
        // BlackListManager is polled on its own, apart from the server list.
        assertTrue(waitFor(() -> !BlackListManager.getInstance().containsNumber("13800100000"), 5000));

        // A fresh picker is built from the same intent, because the first one has already set its
        // result.
        picker = Robolectric.buildActivity(ChooseContactActivity.class, pick).setup().get();
        AppTestSupport.click(picker, R.id.rl_friends);
        RecyclerView friends = picker.findViewById(R.id.recycler_contacts);
        friends.measure(0, 0);
        friends.layout(0, 0, 1000, 2000);
        // Position 1 is the second friend, the one whose number the test kept in friend.
        friends.getLayoutManager().findViewByPosition(1).findViewById(R.id.rl_contact).performClick();
        picked = shadowOf(picker).getResultIntent();
        assertEquals(friend, ((LContact) picked.getSerializableExtra("k_contact")).getNumber());
        shadowOf(screen).receiveResult(pick, 11, picked);
        assertTrue(waitFor(() -> serverBlackList().containsKey(friend), 5000));
    }
}
