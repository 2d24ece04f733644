/*
 * Runs the friends flow on top of two accounts: the logged-in user adds the second account by its
 * phone number, finds it by its inner number in the friends search, opens its detail and deletes
 * it. The friends list stays open during the whole test, so each step is checked through the count
 * in its adapter, and the deletion is also checked in the backend's record of the owner's friends.
 */
package com.bravaren.lingyang.ui.activity;

import static com.bravaren.lingyang.AppTestSupport.backend;
import static com.bravaren.lingyang.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

import com.bravaren.business.R;
import com.bravaren.lingyang.AppTestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/** Friends (the server's inner numbers): added by number, found by search, opened and deleted from the detail's menu. */
@RunWith(RobolectricTestRunner.class)
@Config(application = AppTestSupport.App.class)
public class FriendsActivityTest {

    @Test
    public void friendAddedSearchedOpenedAndDeleted() {
        // A second account whose inner number is read from the backend, so it can be searched for
        // later.
        AppTestSupport.createAccount("Team B", "13900000002", "secret2");
        String inner = backend.state.owner("13900000002").innerNumber;
        AppTestSupport.login("13800000001", "secret1");
        FriendsActivity friends = Robolectric.buildActivity(FriendsActivity.class).setup().get();
        RecyclerView list = friends.findViewById(R.id.recycler_friends);

        // Searching the phone number on the add screen adds the friend, and the friends list that
        // stays open picks up the new entry.
        AddFriendActivity add = Robolectric.buildActivity(AddFriendActivity.class).setup().get();
        ((EditText) add.findViewById(R.id.et_number)).setText("13900000002");
        add.findViewById(R.id.btn_search).performClick();
        assertTrue(waitFor(() -> list.getAdapter().getItemCount() == 1, 5000));

        shadowOf(Looper.getMainLooper()).idle(); // ButterKnife's clicks are debounced until the next frame
        friends.findViewById(R.id.rl_search).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ((EditText) friends.findViewById(R.id.et_search_input_keyword)).setText(inner);
        RecyclerView found = friends.findViewById(R.id.recycler_search);
        assertEquals(1, found.getAdapter().getItemCount());
        // Measure and layout make the search list create its rows before the first one is tapped.
        found.measure(0, 0);
        found.layout(0, 0, 1000, 2000);
        found.getLayoutManager().getChildAt(0).findViewById(R.id.rl_contact).performClick();

        // The detail screen is built from the intent the tap started, so it shows that same
        // friend.
        Intent opened = shadowOf(friends).getNextStartedActivity();
        ContactInfoActivity detail = Robolectric.buildActivity(ContactInfoActivity.class, opened).setup().get();
        assertEquals(inner, ((TextView) detail.findViewById(R.id.tv_num)).getText().toString());
        detail.findViewById(R.id.iv_contactinfo_right).performClick();
        // The first item of the detail's menu dialog deletes the friend, which empties the list
        // and the backend's friends of the owner.
        ShadowDialog.getLatestDialog().findViewById(R.id.rl_item1).performClick();
        assertTrue(waitFor(() -> list.getAdapter().getItemCount() == 0, 5000));
        assertTrue(backend.state.owner("13800000001").friends.isEmpty());
    }
}
