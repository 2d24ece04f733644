/*
 * Exercises the voice screens against the fake backend in AppTestSupport, a local SIP server and
 * Robolectric shadows for media playback, storage and dialogs. Each test seeds state through core
 * hub events, backend records or device tables. It then opens a screen, clicks through it, and
 * checks screen fields, the local database and the backend state. Three helpers support the tests:
 * laidOut forces a RecyclerView to create its child views, turn builds a speech record for a call,
 * and card adds a reply card to one of the backend's lists. Results that arrive asynchronously are
 * polled with waitFor, and pauses keep clicks apart where the screens ignore taps that come too
 * quickly.
 */
package com.bravaren.lingyang.ui.activity;

import static com.bravaren.lingyang.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.support.design.widget.BottomSheetDialog;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.EditText;
import android.widget.TextView;

import com.bravaren.business.R;
import com.bravaren.lingyang.AppTestSupport;
import com.bravaren.lingyang.calllog.ContactManager;
import com.bravaren.lingyang.calllog.DBManager;
import com.bravaren.lingyang.calllog.DeviceTables;
import com.bravaren.lingyang.calllog.VoiceRecordManager;
import com.bravaren.lingyang.common.FileUtils;
import com.bravaren.lingyang.core.CoreHub;
import com.bravaren.lingyang.http.bean.BaiduVoiceText;
import com.bravaren.lingyang.http.bean.CallTypeBean;
import com.bravaren.lingyang.http.bean.Voice2text;
import com.calbevex.sip.LocalSipServer;
import com.calbevex.yunhuabao.commons.StorageDirs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.Collections;
import java.util.List;

import backend.BackendState;

/**
 * The voice assistant, speech records, smart answering and live speech-to-text, the business card,
 * the transfer and dial-pad settings.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = AppTestSupport.App.class)
public class VoiceFeaturesTest {

    /**
     * Runs the main looper first so pending adapter changes are applied. Without the measure and
     * layout passes the list has no children and getChildAt(0) returns null.
     */
    static RecyclerView laidOut(RecyclerView list) {
        shadowOf(Looper.getMainLooper()).idle();
        // Zero as a measure spec means UNSPECIFIED, so the list measures to what it needs. The
        // layout then gives it a 1000 by 3000 px area for its rows.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 3000);
        return list;
    }

    static Voice2text turn(String id, String callId, long start, File file) {
        // Every turn uses the same caller number and file. The text is built from the id, so id
        // "2" gives "第2句".
        Voice2text v = new Voice2text(id, 1, "第" + id + "句", 2, file.getPath(), 0, "13912345678", start);
        // Turns with the same call id belong to one call, which the search and the delete below
        // depend on.
        v.setCallid(callId);
        return v;
    }

    @Test
    public void speechRecordsListSearchPlayAndDelete() throws Exception {
        AppTestSupport.login("13800000001", "secret1");
        // Every media source reports a duration of 3000 ms, which the row shows as "00:03".
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(3000, 0));
        File dir = RuntimeEnvironment.getApplication().getCacheDir();
        File wav = new File(dir, "turn.wav");
        // Sixty-four zero bytes are enough for the file to exist with content for the player.
        Files.write(wav.toPath(), new byte[64]);
        long now = System.currentTimeMillis();
        // what the call screen stores (core event 810): two turns of today's call, one of a call three days ago
        CoreHub.getInstance().dispatchEvent(810, turn("1", "c1", now - 60000, wav));
        CoreHub.getInstance().dispatchEvent(810, turn("2", "c1", now - 50000, wav));
        // 3 × 86400000 ms is 259200000 ms, three days back, so this turn falls outside a
        // today-to-today search.
        CoreHub.getInstance().dispatchEvent(810, turn("3", "c2", now - 3 * 86400000L, wav));

        BaiduVoiceListActivity list = Robolectric.buildActivity(BaiduVoiceListActivity.class).setup().get();
        RecyclerView rows = list.findViewById(R.id.recy_recoedlist);
        // Three stored turns are expected to show as two rows once loading finishes.
        assertTrue(waitFor(() -> rows.getAdapter().getItemCount() == 2, 5000));
        assertEquals("00:03", ((TextView) laidOut(rows).getChildAt(0).findViewById(R.id.tv_duration)).getText().toString());
        AppTestSupport.click(list, R.id.btn_search); // no dates yet
        assertEquals("请输入日期", ShadowToast.getTextOfLatestToast());

        for (int id : new int[] {R.id.tv_start, R.id.tv_end}) {
            waitFor(() -> false, 100); // ButterKnife takes the next click after a frame
            // Each date field opens a DatePickerDialog. Accepting it as opened sets that end of
            // the range.
            AppTestSupport.click(list, id);
            DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
            picker.getButton(DatePickerDialog.BUTTON_POSITIVE).performClick();
        }
        waitFor(() -> false, 100);
        AppTestSupport.click(list, R.id.btn_search); // today to today: the two turns of c1
        assertEquals(2, rows.getAdapter().getItemCount());
        // voiceList is the screen's own data, read directly to check which call the second row
        // belongs to.
        assertEquals("c1", list.voiceList.get(1).getCallid());

        // The play icon of the first row opens the detail screen, which startNext then builds.
        laidOut(rows).getChildAt(0).findViewById(R.id.iv_paly).performClick();
        BaiduVoiceDescActivity desc = (BaiduVoiceDescActivity) AppTestSupport.startNext();
        RecyclerView turns = laidOut(desc.findViewById(R.id.recy_baiduvoice));
        assertEquals(2, turns.getAdapter().getItemCount());
        // Tapping the first turn's play icon marks that turn as playing in the detail screen's
        // list.
        turns.getChildAt(0).findViewById(R.id.iv_left_play).performClick();
        assertTrue(desc.voiceList.get(0).isPlaying());

        AppTestSupport.click(list, R.id.btn_all);
        AppTestSupport.click(list, R.id.btn_del);
        // Select all then covers the rows the search left, which are both turns of c1.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_warning_dialog_left).performClick(); // 确定
        assertTrue(waitFor(() -> rows.getAdapter().getItemCount() == 1, 5000));
        // Only the turn from three days ago is left in the database.
        assertEquals("c2", DBManager.getInstance().getVoiceLogs().get(0).getCallid());
        assertEquals(1, DBManager.getInstance().getVoiceLogs().size());
    }

    static BackendState.Card card(List<BackendState.Card> into, int oid, int type, String startWord, String callWord) {
        BackendState.Card c = new BackendState.Card();
        c.oid = oid;
        c.type = type;
        c.startWord = startWord;
        c.callWord = callWord;
        c.file = "http://127.0.0.1:9/" + oid + ".wav"; // the tests cache the file, so nothing downloads it
        into.add(c);
        return c;
    }

    @Test
    public void smartAnsweringRepliesAndTranscribesThroughTheBackend() throws Exception {
        AppTestSupport.createAccount("Team", "13800000001", "secret1");
        BackendState.Line line = AppTestSupport.backend.state.owner("13800000001");
        line.type = 2;
        card(line.team.aiPro, 7, 0, "您好，机主正忙", null);
        // An AI question card: the keyword "价格" is in startWord and its answer is in callWord.
        card(line.team.aiQue, 8, 0, "价格", "价格请看官网");
        // Two reply cards with types 1 and 2. Card 9 is used as the quick reply and card 10 as the
        // refusal.
        card(line.team.cards, 9, 1, "", "稍后回电");
        card(line.team.cards, 10, 2, "", "机主不方便接听");
        AppTestSupport.login("13800000001", "secret1");
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        // Writes a 64-byte file for each card in the AI and text voice directories, named by oid
        // as the card URLs are.
        for (File f : new File[] {new File(FileUtils.getAiVoiceDir(), "7.wav"), new File(FileUtils.getAiVoiceDir(), "8.wav"),
                new File(FileUtils.getTextVoiceDir(), "9.wav"), new File(FileUtils.getTextVoiceDir(), "10.wav")}) Files.write(f.toPath(), new byte[64]);

        // One intent describes a ringing call from 13912345678. It is reused for the second caller
        // at the end.
        Intent incoming = new Intent(RuntimeEnvironment.getApplication(), CallActivity2.class)
                .putExtra("k_type", CallActivity2.STATE_IDLE).putExtra("k_number", "13912345678");
        CallActivity2 call = Robolectric.buildActivity(CallActivity2.class, incoming).setup().get();
        assertTrue(waitFor(() -> call.aiResults.size() == 1, 5000)); // the AI scripts, asked for on ringing
        // The greeting path is the AI voice directory plus the greeting card's oid.
        assertEquals(FileUtils.getAiVoiceDir() + "/7.wav", call.aiVoicePath);

        AppTestSupport.click(call, R.id.rl_callin_liuyan); // smart answering: the greeting goes out after 1 s
        assertTrue(waitFor(() -> call.voiceList.size() == 1, 3000));
        // The greeting is the first entry of the call's voice list.
        assertEquals("您好，机主正忙", call.voiceList.get(0).getText());
        // the caller's speech as the recognition service answers it for the recording just uploaded
        call.lastRecordFile = new File(StorageDirs.getBVoiceDir(), "1autorecord.wav");
        BaiduVoiceText heard = new BaiduVoiceText();
        heard.setResult(Collections.singletonList("请问价格多少"));
        new VoiceTextCallback(call).onSuccess(heard);
        // "请问价格多少" contains the keyword "价格", so the keyword's answer is added at index 2 after
        // the caller's text at index 1.
        assertEquals("价格请看官网", call.voiceList.get(2).getText()); // the keyword's answer
        // replyBusy clears once the reply is finished, and only then are the records counted.
        assertTrue(waitFor(() -> !call.replyBusy, 3000));
        String session = call.voiceList.get(0).getCallid();
        // The greeting, the caller's speech and the answer are stored under the call id of the
        // first entry, three records in all.
        assertEquals(3, VoiceRecordManager.getInstance().findByCallId(session).size());

        AppTestSupport.click(call, R.id.menu_reply); // quick reply: the server's reply cards
        assertTrue(waitFor(() -> ShadowDialog.getLatestDialog() instanceof BottomSheetDialog, 5000));
        Dialog cardsDialog = ShadowDialog.getLatestDialog();
        RecyclerView cards = laidOut(cardsDialog.findViewById(R.id.recy_item));
        // The first row of the reply dialog is card 9, and its text becomes the fourth entry.
        cards.getChildAt(0).findViewById(R.id.tv_content).performClick();
        assertEquals("稍后回电", call.voiceList.get(3).getText());

        AppTestSupport.click(call, R.id.menu_contacts);
        // The backend's answers map records 1 for this caller after the contacts action.
        assertTrue(waitFor(() -> Integer.valueOf(1).equals(line.answers.get("13912345678")), 5000));

        // the next caller is refused with a refusal card: answered, the card played, then hung up
        CallActivity2 next = Robolectric.buildActivity(CallActivity2.class, incoming).setup().get();
        Thread.sleep(500); // AppUtils.isFastClick takes one tap per 500 ms
        AppTestSupport.click(next, R.id.rl_callin_refuse);
        // The new dialog is told apart from the earlier reply dialog by identity.
        assertTrue(waitFor(() -> ShadowDialog.getLatestDialog() != cardsDialog, 5000));
        laidOut(ShadowDialog.getLatestDialog().findViewById(R.id.recy_item)).getChildAt(0).findViewById(R.id.tv_content).performClick();
        // The refusal card's text is the first entry of the new call, and the call screen then
        // finishes.
        assertEquals("机主不方便接听", next.voiceList.get(0).getText());
        assertTrue(waitFor(next::isFinishing, 5000));
    }

    @Test
    public void businessCardIsMarkedOnTheServerBeforeDialling() {
        AppTestSupport.createAccount("Team", "13800000001", "secret1");
        BackendState.Line line = AppTestSupport.backend.state.owner("13800000001");
        line.type = 2; // the card option is on by default for these accounts
        card(line.team.cards, 11, 3, "", "名片：某某公司");
        AppTestSupport.login("13800000001", "secret1");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        int[] keys = {R.id.rl_key0, R.id.rl_key1, R.id.rl_key2, R.id.rl_key3, R.id.rl_key4, R.id.rl_key5, R.id.rl_key6,
                R.id.rl_key7, R.id.rl_key8, R.id.rl_key9};
        // Each digit indexes the key table, so '1' − '0' = 1 presses rl_key1.
        for (char digit : "13912345678".toCharArray()) AppTestSupport.click(main, keys[digit - '0']);
        RecyclerView types = laidOut(main.findViewById(R.id.recy_calltype));
        // Only items already laid out are searched. laidOut makes sure the call-type rows exist
        // before the loop.
        for (int i = 0; i < types.getChildCount(); i++) {
            View item = types.getChildAt(i).findViewById(R.id.ll_item);
            if (((CallTypeBean) item.getTag()).getType() == 3) item.performClick(); // 拨打出去 (the phone's own line)
        }
        assertTrue(waitFor(() -> ShadowDialog.getLatestDialog() instanceof BottomSheetDialog, 5000));
        Dialog local = ShadowDialog.getLatestDialog();
        laidOut(local.findViewById(R.id.recy_item)).getChildAt(0).findViewById(R.id.tv_content).performClick();
        // The backend must hold the card text for this number before the dial intent is checked.
        assertTrue(waitFor(() -> "名片：某某公司".equals(line.marks.get("13912345678")), 5000));
        // A one-element array lets the lambda keep the last intent it read. Intents that are not
        // ACTION_CALL are read and passed over until the call intent appears.
        Intent[] dial = new Intent[1]; // the call follows the server's answer; MainActivity's permission request comes first
        assertTrue(waitFor(() -> (dial[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null
                && Intent.ACTION_CALL.equals(dial[0].getAction()), 5000));
        assertEquals("tel:13912345678", dial[0].getDataString());

        // 云号呼叫: the call goes on at once and core event 812 sends the stored card
        ShadowToast.reset();
        // A second number is typed on the same pad for the cloud call.
        for (char digit : "13912340000".toCharArray()) AppTestSupport.click(main, keys[digit - '0']);
        // Lays the type list out again after the new number so its items can be clicked.
        laidOut(types);
        waitFor(() -> false, 600); // AppUtils.isFastClick
        for (int i = 0; i < types.getChildCount(); i++) {
            View item = types.getChildAt(i).findViewById(R.id.ll_item);
            // Type 1 is the cloud call. Type 3 above is the phone's own line.
            if (((CallTypeBean) item.getTag()).getType() == 1) item.performClick();
        }
        assertTrue(waitFor(() -> ShadowDialog.getLatestDialog() != local, 5000));
        // The first card row is the stored business card, which is marked on the backend for the
        // second number.
        laidOut(ShadowDialog.getLatestDialog().findViewById(R.id.recy_item)).getChildAt(0).findViewById(R.id.tv_content).performClick();
        assertTrue(waitFor(() -> "名片：某某公司".equals(line.marks.get("13912340000")), 5000));
        assertTrue(waitFor(() -> "已发送名片".equals(ShadowToast.getTextOfLatestToast()), 5000));
    }

    @Test
    public void assistantFindsTheContactNamedInAFinalResultAndDialsIt() throws Exception {
        // The local SIP server takes account 1001 with password pw1. The try-with-resources closes
        // it when the test ends.
        try (LocalSipServer sip = new LocalSipServer("1001", "pw1")) {
            AppTestSupport.createAccount("Team", "13800000001", "secret1");
            // Logs in to the backend and registers on the local SIP server at its port. The next
            // line checks the registration.
            AppTestSupport.loginOnSip("13800000001", "secret1", "1001", "pw1", sip.port);
            assertTrue(AppTestSupport.sipRegistered());
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CONTACTS, Manifest.permission.RECORD_AUDIO);
            // Installs the device tables and seeds one contact. The test then waits until
            // ContactManager reports exactly one local contact after core event 200.
            DeviceTables.install();
            DeviceTables.contact("张三", "13912345678");
            CoreHub.getInstance().dispatchEvent(200, null);
            assertTrue(waitFor(() -> ContactManager.getInstance().getLocalContacts().size() == 1, 5000));
            // Storage is reported as mounted, with block stats registered for the external storage
            // directory.
            ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
            ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 1000, 1000, 1000);

            VoiceSmartActivity screen = Robolectric.buildActivity(VoiceSmartActivity.class).setup().get();
            View talk = screen.findViewById(R.id.iv_start);
            // Pressing the talk button sets speaking and starts recognition, whose parameters
            // collect in resultBuffer.
            talk.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5, 5, 0));
            assertTrue(screen.speaking);
            assertTrue(waitFor(() -> screen.resultBuffer.toString().contains("\"pid\":1537"), 3000)); // asr.start's parameters
            talk.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 5, 5, 0));
            // the recognition listener gets the final result as the SDK delivers it
            screen.onEvent("asr.partial", "{\"results_recognition\":[\"给张三打电话\"],\"origin_result\":{},\"error\":0,"
                    + "\"best_result\":\"给张三打电话\",\"result_type\":\"final_result\"}", null, 0, 0);
            View card = laidOut(screen.findViewById(R.id.recycler_msgs)).getChildAt(0);
            // The first message card names the contact found from that result.
            assertEquals("张三", ((TextView) card.findViewById(R.id.tv_name)).getText().toString());
            card.findViewById(R.id.iv_call).performClick();
            Intent call = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            assertEquals(CallActivity2.class.getName(), call.getComponent().getClassName());
            // Calling from the card opens CallActivity2 with the contact's number in k_number.
            assertEquals("13912345678", call.getStringExtra("k_number"));
        }
    }

    @Test
    public void transferAndDialPadSettingsAreSavedAndReloaded() {
        AppTestSupport.login("13800000001", "secret1");
        TurnCallSetActivity turn = Robolectric.buildActivity(TurnCallSetActivity.class).setup().get();
        AppTestSupport.click(turn, R.id.rl_setting1);
        ((EditText) turn.findViewById(R.id.et_number)).setText("1390");
        AppTestSupport.click(turn, R.id.btn_save);
        // "1390" has four digits, and the save leaves the screen open.
        assertFalse(turn.isFinishing()); // too short to be a number
        ((EditText) turn.findViewById(R.id.et_number)).setText("13900001111");
        AppTestSupport.click(turn, R.id.btn_save);
        // An 11-digit number saves and closes the screen.
        assertTrue(turn.isFinishing());
        turn = Robolectric.buildActivity(TurnCallSetActivity.class).setup().get();
        // A new screen reads the saved choice and number back.
        assertTrue(turn.findViewById(R.id.rl_setting1).isSelected());
        assertEquals("13900001111", ((EditText) turn.findViewById(R.id.et_number)).getText().toString());

        ActivityController<VoiceNoticeActivity> notice = Robolectric.buildActivity(VoiceNoticeActivity.class).setup();
        AppTestSupport.click(notice.get(), R.id.cb_setting_dial_vibrate);
        // The vibrate setting is read back only after the first screen has been paused and
        // stopped.
        notice.pause().stop();
        CheckedTextView vibrate = Robolectric.buildActivity(VoiceNoticeActivity.class).setup().get().findViewById(R.id.cb_setting_dial_vibrate);
        assertTrue(vibrate.isChecked());
    }
}
