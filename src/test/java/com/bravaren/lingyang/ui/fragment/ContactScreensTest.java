/*
 * Adds two device contacts, loads them with hub event 200 and shows MainActivity's contacts tab,
 * then checks the list order, the search screen and ContactInfoActivity. 李四 comes first, in line
 * with pinyin order (li before zhang). The search screen finds 李 by name and 1391 by number, while
 * ContactManager.searchLocalContacts finds nothing for 1391.
 */
package com.bravaren.lingyang.ui.fragment;

import static com.bravaren.lingyang.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.bravaren.business.R;
import com.bravaren.lingyang.AppTestSupport;
import com.bravaren.lingyang.calllog.ContactManager;
import com.bravaren.lingyang.calllog.DeviceTables;
import com.bravaren.lingyang.core.CoreHub;
import com.bravaren.lingyang.ui.activity.ContactInfoActivity;
import com.bravaren.lingyang.ui.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The device's contacts: ContactFragment's list in pinyin order, its search and the detail with the phone's region. */
@RunWith(RobolectricTestRunner.class)
@Config(application = AppTestSupport.App.class)
public class ContactScreensTest {

    @Test
    public void localContactsListSearchAndDetail() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CONTACTS);
        DeviceTables.install();
        DeviceTables.contact("张三", "13912345678");
        // Stored with +86 and dashes; the detail shows it as 13800100000, so the number is
        // normalized on its way there.
        DeviceTables.contact("李四", "+86 138-0010-0000");
        CoreHub.getInstance().dispatchEvent(200, null);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Switches the navigation bar to index 2, where recycler_contacts is shown.
        main.onNavigationBarClickListener(2);
        RecyclerView list = main.findViewById(R.id.recycler_contacts);
        assertTrue(waitFor(() -> list.getAdapter().getItemCount() == 2, 5000));
        // Layout creates the child views; child 0 is the first contact shown.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        assertEquals("李四", ((TextView) list.getLayoutManager().getChildAt(0).findViewById(R.id.tv_name)).getText().toString());

        ((View) list.getParent().getParent()).findViewById(R.id.rl_search).performClick(); // the contacts tab's own
        // Runs the main looper so the search screen opened by the click is in place before typing.
        shadowOf(Looper.getMainLooper()).idle();
        ((EditText) main.findViewById(R.id.et_search_input_keyword)).setText("李");
        RecyclerView found = main.findViewById(R.id.recycler_search);
        // The count is checked without waiting, so setting the text must update the results at
        // once; only 李四 matches.
        assertEquals(1, found.getAdapter().getItemCount());
        found.measure(0, 0);
        found.layout(0, 0, 1000, 2000);
        found.getLayoutManager().getChildAt(0).findViewById(R.id.rl_contact).performClick();
        Intent opened = shadowOf(main).getNextStartedActivity();
        ContactInfoActivity detail = Robolectric.buildActivity(ContactInfoActivity.class, opened).setup().get();
        assertEquals("13800100000", ((TextView) detail.findViewById(R.id.tv_phone)).getText().toString());
        assertEquals("(北京)", ((TextView) detail.findViewById(R.id.tv_phone_area)).getText().toString());

        assertTrue(ContactManager.getInstance().searchLocalContacts("1391").isEmpty()); // the assistant's search: names only
        ((EditText) main.findViewById(R.id.et_search_input_keyword)).setText("1391");
        assertEquals(1, found.getAdapter().getItemCount()); // the search screen's own match: 张三 by number
    }
}
