/*
 * Adds two backend call records for a logged-in line, one this month and one a month earlier, then
 * mounts Calllogs95Fragment into MainActivity's tab_page. Each month lists one record plus a
 * footer, and iv_left steps back a month. name() lays the list out and reads the first row's name.
 */
package com.bravaren.lingyang.ui.fragment;

import static com.bravaren.lingyang.AppTestSupport.backend;
import static com.bravaren.lingyang.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.bravaren.business.R;
import com.bravaren.lingyang.AppTestSupport;
import com.bravaren.lingyang.ui.activity.MainActivity;

import java.time.LocalDateTime;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import backend.BackendState;

/** The server's call records by month (Calllogs95Fragment through ApiClient.queryCallLogs). */
@RunWith(RobolectricTestRunner.class)
@Config(application = AppTestSupport.App.class)
public class Calllogs95FragmentTest {

    @Test
    public void monthListsFromServer() {
        // The login comes first, so the records below are added to the line owned by this number.
        AppTestSupport.login("13800000001", "secret1");
        BackendState.Line line = backend.state.owner("13800000001");
        backend.state.addCall(line, "13912345678", LocalDateTime.now(), 65, 0);
        // Dated one month back, so it shows only after stepping back with iv_left.
        backend.state.addCall(line, "13700000000", LocalDateTime.now().minusMonths(1), 30, 1);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Calllogs95Fragment page = new Calllogs95Fragment();
        // commitNow attaches the fragment immediately, so getView() is non-null below.
        main.getSupportFragmentManager().beginTransaction().add(R.id.tab_page, page).commitNow();

        RecyclerView logs = page.getView().findViewById(R.id.recycler_logs);
        assertTrue(waitFor(() -> logs.getAdapter().getItemCount() == 2, 5000)); // one record and the footer
        assertEquals("13912345678", name(logs));

        shadowOf(Looper.getMainLooper()).idle(); // ButterKnife's clicks are debounced until the next frame
        page.getView().findViewById(R.id.iv_left).performClick();
        // The count is two in either month, so only the name shows that the month has changed.
        assertTrue(waitFor(() -> logs.getAdapter().getItemCount() == 2
                && "13700000000".equals(name(logs)), 5000));
    }

    private static String name(RecyclerView logs) {
        // Measuring and laying out creates the RecyclerView's children; child 0 is the first
        // record.
        logs.measure(0, 0);
        logs.layout(0, 0, 1000, 2000);
        return ((TextView) logs.getLayoutManager().getChildAt(0).findViewById(R.id.tv_name)).getText().toString();
    }
}
