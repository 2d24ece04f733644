/*
 * Checks that a call recording handed to the core hub appears on the recordings screen, that the
 * date search rejects empty dates and keeps the record when both ends are today, and that
 * selecting all and confirming removes it. Logging in first picks the account the record is stored
 * under. The screen fills its list after setup returns, so the list counts are polled with waitFor
 * rather than read at once.
 */
package com.bravaren.lingyang.ui.activity;

import static com.bravaren.lingyang.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.bravaren.business.R;
import com.bravaren.lingyang.AppTestSupport;
import com.bravaren.lingyang.calllog.DBManager;
import com.bravaren.lingyang.core.CoreHub;
import com.bravaren.lingyang.http.bean.CallRecordBean;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Call recordings: one stored by core event 805 is listed (806), found by date and deleted (804). */
@RunWith(RobolectricTestRunner.class)
@Config(application = AppTestSupport.App.class)
public class RecordSetActivityTest {

    @Test
    public void recordingListedFoundByDateAndDeleted() throws Exception {
        AppTestSupport.login("13800000001", "secret1"); // recordings are kept per SIP account
        // An empty file in the app's files directory stands for the recorded audio. createNewFile
        // returns false if a file of that name already exists, so the assertion also fails on a
        // leftover file.
        File wav = new File(RuntimeEnvironment.getApplication().getFilesDir(), "call.wav");
        assertTrue(wav.createNewFile());
        CallRecordBean record = new CallRecordBean();
        record.setNumber("13800100000");
        record.setFilePath(wav.getPath());
        // The start is 60000 ms before now and the end is now, which matches the duration of 60
        // seconds set two lines below.
        record.setStartTime(System.currentTimeMillis() - 60000);
        record.setEndTime(System.currentTimeMillis());
        record.setDuration(60);
        CoreHub.getInstance().dispatchEvent(805, record);

        RecordSetActivity screen = Robolectric.buildActivity(RecordSetActivity.class).setup().get();
        RecyclerView list = screen.findViewById(R.id.recy_recoedlist);
        // Polls for up to 5000 ms until the single stored record shows as one row.
        assertTrue(waitFor(() -> list.getAdapter().getItemCount() == 1, 5000));
        screen.findViewById(R.id.btn_search).performClick(); // no dates yet
        assertEquals("请输入日期", ShadowToast.getTextOfLatestToast());
        // The pattern yields year, month and day with two-digit month and day. That is the text
        // the start and end fields are given before the search.
        String today = new SimpleDateFormat("yyyy年MM月dd日").format(new Date());
        ((TextView) screen.findViewById(R.id.tv_start)).setText(today);
        ((TextView) screen.findViewById(R.id.tv_end)).setText(today);
        screen.findViewById(R.id.btn_search).performClick();
        // The record began one minute ago, so a search from today to today still lists it.
        assertEquals(1, list.getAdapter().getItemCount());

        shadowOf(Looper.getMainLooper()).idle(); // ButterKnife's clicks are debounced until the next frame
        screen.findViewById(R.id.btn_all).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        screen.findViewById(R.id.btn_del).performClick();
        // On this warning dialog the left button confirms the delete.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_warning_dialog_left).performClick();
        // The row goes away after the dialog's click returns, so the count is polled.
        assertTrue(waitFor(() -> list.getAdapter().getItemCount() == 0, 5000));
        // The record is also gone from the database, not only from the adapter.
        assertEquals(0, DBManager.getInstance().getCallRecords().size());
    }
}
