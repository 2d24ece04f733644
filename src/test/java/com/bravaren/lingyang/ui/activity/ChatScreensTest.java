/*
 * Runs the chat screens end to end under Robolectric against a local SIP server and a second SIP
 * agent registered as 80002, which plays the chat partner. The server and the agent are started
 * once and shared by all tests, while each test first logs the app in as 80001 and empties the
 * stored messages. Whatever the app sends is taken off the agent with receive(), which answers 202
 * and decodes the body into a SipMsg. Because the agent is shared, each test must drain every
 * request it causes in order, or a later receive() would read a leftover one. The tests cover
 * text, voice, SMS, incoming messages, pictures and the chat settings.
 */
package com.bravaren.lingyang.ui.activity;

import static com.bravaren.lingyang.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.NotificationManager;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.bravaren.business.R;
import com.bravaren.lingyang.AppTestSupport;
import com.bravaren.lingyang.calllog.ContactManager;
import com.bravaren.lingyang.calllog.DBManager;
import com.bravaren.lingyang.calllog.MessageLogManager;
import com.bravaren.lingyang.common.FileUtils;
import com.bravaren.lingyang.core.CoreHub;
import com.bravaren.lingyang.http.bean.SipMsg;
import com.bravaren.lingyang.http.bean.UMsgLog;
import com.calbevex.sip.LocalSipAgent;
import com.calbevex.sip.LocalSipServer;
import com.calbevex.sip.SipEngine;
import com.calbevex.yunhuabao.commons.EncodeUtil;
import com.google.gson.Gson;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.fakes.RoboCursor;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowStatFs;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Collections;
import java.util.List;

import backend.BackendState;

/** Chat with a SIP peer on kamailio through the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(application = AppTestSupport.App.class)
public class ChatScreensTest {
    /**
     * Shared by every test; it knows two accounts, 80001 for the app and 80002 for the peer.
     */
    static LocalSipServer server;
    /**
     * The other end of every chat: it receives what the app sends and sends messages to the app as
     * 80002.
     */
    static LocalSipAgent peer;

    @BeforeClass
    public static void startServer() throws Exception {
        // The app logs in later with the first account pair, and the peer uses the second pair
        // right below.
        server = new LocalSipServer("80001", "pw1", "80002", "pw2");
        peer = new LocalSipAgent(server, "80002", "pw2");
        // A peer that could not register would make every later receive() time out, so the class
        // fails here instead.
        assertEquals(200, peer.register());
    }

    @AfterClass
    public static void stopServer() {
        // The app's SIP stack is stopped before the peer and the server it is connected to are
        // closed.
        SipEngine.peekInstance().stopStack();
        peer.close();
        server.close();
    }

    /** Logs in as 80001 with the peer 80002 a second number of the same team. */
    @Before
    public void login() {
        AppTestSupport.createAccount("Team", "13800000021", "secret1");
        BackendState state = AppTestSupport.backend.state;
        // Adds a second line to the new account's team, so the peer is a teammate of the logged-in
        // user.
        BackendState.Line other = state.addLine(state.owner("13800000021").team, "Peer", 0);
        // The inner number and the SIP id both become 80002, so the app can match the peer's SIP
        // id to this line.
        other.innerNumber = other.sipId = "80002";
        // Points the app's SIP login at the local server's port as account 80001.
        AppTestSupport.loginOnSip("13800000021", "secret1", "80001", "pw1", server.port);
        // Lets the voice test record without a runtime permission prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        assertTrue(AppTestSupport.sipRegistered());
        // the message store outlives each test's application: every test starts without messages
        SQLiteDatabase db = DBManager.getInstance().getWritableDatabase();
        // Both message tables are emptied, so conversation and message counts in each test start
        // from zero.
        db.delete(DBManager.DB_MSG_LOG_TABLE, null, null);
        db.delete(DBManager.DB_INDEX_MSG_LOG_TABLE, null, null);
        // Event 330 goes through the hub, and the wait below only passes once the manager's list
        // shows the emptied tables.
        CoreHub.getInstance().dispatchEvent(330, null);
        assertTrue(waitFor(() -> MessageLogManager.getInstance().getLogs().isEmpty(), 5000));
    }

    /** The next MESSAGE the peer receives, answered 202, as its SipMsg. */
    static SipMsg receive() throws Exception {
        // A one-element array lets the lambda hand the request it polled back out of waitFor.
        LocalSipAgent.Msg[] got = new LocalSipAgent.Msg[1];
        assertTrue(waitFor(() -> {
            try {
                // Polls the peer in short steps until a request arrives, with up to 10 seconds
                // allowed in all; the interruption is rethrown unchecked because the lambda cannot
                // throw checked exceptions.
                return (got[0] = peer.nextRequest(10)) != null;
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }, 10000));
        // Answers 202 Accepted, so the app sees its message as delivered.
        peer.reply(got[0], 202, "Accepted", null, null);
        // Undoes the app's encoding: the body is decoded with EncodeUtil, read as UTF-8 JSON and
        // mapped onto SipMsg by Gson.
        return new Gson().fromJson(new String(EncodeUtil.decode(got[0].body), StandardCharsets.UTF_8), SipMsg.class);
    }

    /**
     * Clicks a view by id and then runs the main looper, so work the click posted has finished
     * before the test goes on.
     */
    static void click(Activity activity, int id) {
        // A predicate that never holds turns waitFor into a 600 ms pause, which keeps two clicks
        // in a row from counting as a fast click.
        waitFor(() -> false, 600); // AppUtils.isFastClick
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Gives the list a 1000 by 2000 layout so it creates its child views; the index is a child
     * index, not an adapter position.
     */
    static View row(ViewGroup list, int index) {
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        return list.getChildAt(index);
    }

    /**
     * Opens the chat with 80002 from the main screen and returns the activity it starts.
     */
    static ChatActivity openChat(MainActivity main) {
        // External storage is marked mounted before the chat starts, and voice recording later
        // writes into the voice directory.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        ChatActivity.start(main, null, "", "80002");
        return (ChatActivity) AppTestSupport.startNext();
    }

    /** Text and voice from a chat; the conversation in the list opens with both. */
    @Test
    public void textAndVoiceReachServerAndPeer() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Shows the messages tab, so recy_msgs is bound and its adapter can be watched for
        // conversations.
        main.onNavigationBarClickListener(1);
        RecyclerView list = main.findViewById(R.id.recy_msgs);
        ChatActivity chat = openChat(main);
        ((EditText) chat.findViewById(R.id.et_textcontent)).setText("hello peer");
        click(chat, R.id.iv_send);
        SipMsg text = receive();
        assertEquals("hello peer", text.getContent());
        assertTrue(text.getMsgid().startsWith("m")); // the backend's id: sent after its upload

        // Switches the input to voice, then waits until the hold-to-talk view is shown.
        click(chat, R.id.iv_voice);
        View voice = chat.findViewById(R.id.tv_voice_on);
        assertTrue(waitFor(voice::isShown, 5000));
        // Registers block counts for the external storage directory, so free-space queries there
        // get nonzero numbers.
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 1000, 1000, 1000);
        // Pressing down starts a recording, and idling the looper lets it create exactly one file
        // in the voice directory.
        voice.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        shadowOf(Looper.getMainLooper()).idle();
        File[] files = FileUtils.getVoiceDir().listFiles();
        assertEquals(1, files.length);
        Files.write(files[0].toPath(), new byte[] {'#', '!', 'A', 'M', 'R', '\n', 1, 2, 3}); // what the microphone gave
        // Holds the recording for 1.5 seconds; the voice message's content is its length in
        // seconds, asserted below to be at least 1.
        waitFor(() -> false, 1500);
        // Lifting the finger ends the recording, and the voice message then goes to the peer.
        voice.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
        SipMsg sound = receive();
        assertEquals(UMsgLog.MSY_TYPR_VOICE, sound.getType());
        assertTrue(sound.getMsgid().startsWith("m") && Integer.parseInt(sound.getContent()) >= 1);

        // Both messages went to 80002, so the list holds a single conversation.
        assertTrue(waitFor(() -> list.getAdapter().getItemCount() == 1, 5000));
        chat.finish();
        // Tapping the closed conversation's row starts a new chat screen, which loads the two
        // stored messages.
        row(list, 0).findViewById(R.id.ll_msg_item_index).performClick();
        ChatActivity again = (ChatActivity) AppTestSupport.startNext();
        assertTrue(waitFor(() -> again.chatAdapter.getCount() == 2, 5000));
        // Item 0 is the text, so the chat lists messages in the order they were sent.
        assertEquals("hello peer", ((UMsgLog) again.chatAdapter.getItem(0)).getContent());
        // The notice screen lists the texts, each row bound.
        Intent notice = new Intent(again, SystemNoticeActivity.class).putExtra("k_message", (UMsgLog) again.chatAdapter.getItem(0));
        // The notice screen gets the text message through the k_message extra and shows it in
        // recy_sysmsgs.
        RecyclerView texts = Robolectric.buildActivity(SystemNoticeActivity.class, notice).setup().get().findViewById(R.id.recy_sysmsgs);
        assertEquals("hello peer", ((TextView) row(texts, 0).findViewById(R.id.tv_content)).getText().toString());
    }

    /** To a number outside the service the text goes as an SMS through the backend. */
    @Test
    public void textToOutsideNumberGoesAsSms() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.onNavigationBarClickListener(1);
        RecyclerView list = main.findViewById(R.id.recy_msgs);
        // The trailing true starts the chat with a number outside the service, which sends the
        // text through the backend rather than over SIP.
        ChatActivity.start(main, null, "", "13912345678", true);
        ChatActivity chat = (ChatActivity) AppTestSupport.startNext();
        ((EditText) chat.findViewById(R.id.et_textcontent)).setText("hi sms");
        click(chat, R.id.iv_send);
        assertTrue(waitFor(() -> list.getAdapter().getItemCount() == 1, 5000));
        List<String> sent = AppTestSupport.backend.state.log;
        // The backend logs each SMS it sends, and the newest entry must name the number and the
        // text.
        assertTrue(sent.get(sent.size() - 1).endsWith(" to 13912345678: hi sms"));
        // The conversation row shows the text with the SMS prefix in front.
        assertEquals("[短信]hi sms", ((TextView) row(list, 0).findViewById(R.id.tv_content)).getText().toString());
    }

    /** A message from the peer while the app is away: notification, badge; swiping it away clears both. */
    @Test
    public void peerMessageArrivesWithNotificationAndBadge() throws Exception {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        main.onNavigationBarClickListener(1);
        // Pausing and stopping the main screen puts the app in the background, where an incoming
        // message raises a notification.
        controller.pause().stop();
        // Builds what the peer sends: message id m7 from 80002, a plain text.
        SipMsg sent = new SipMsg(SipMsg.TYPE_SEND, "m7", "80002", "hello app", UMsgLog.MSY_TYPR_TXT);
        // Encoded the same way receive() decodes, so the app can read it.
        String body = EncodeUtil.encode(new Gson().toJson(sent).getBytes(StandardCharsets.UTF_8));
        assertEquals(202, peer.send("MESSAGE", "80001", "text/plain", body).code());
        // The app acknowledges the message with a RESPONSE command, and draining it here keeps it
        // out of the next receive().
        assertEquals(SipMsg.TYPE_RESPONSE, receive().getCommand());
        NotificationManager notices = RuntimeEnvironment.getApplication().getSystemService(NotificationManager.class);
        assertTrue(waitFor(() -> shadowOf(notices).getAllNotifications().size() == 1, 5000));
        TextView badge = main.findViewById(R.id.dtv_tips2);
        assertTrue(waitFor(() -> badge.getVisibility() == View.VISIBLE, 5000));
        // One unread message gives a badge reading 1.
        assertEquals("1", badge.getText().toString());

        RecyclerView list = main.findViewById(R.id.recy_msgs);
        assertTrue(waitFor(() -> list.getAdapter().getItemCount() == 1, 5000));
        ((ViewGroup) row(list, 0).findViewById(R.id.swipe_right)).getChildAt(0).performClick();
        assertTrue(waitFor(() -> list.getAdapter().getItemCount() == 0, 5000));
        assertEquals(View.GONE, badge.getVisibility());

        // For a voice message the content is its length in seconds.
        sent = new SipMsg(SipMsg.TYPE_SEND, "m8", "80002", "2", UMsgLog.MSY_TYPR_VOICE); // 2 seconds
        body = EncodeUtil.encode(new Gson().toJson(sent).getBytes(StandardCharsets.UTF_8));
        assertEquals(202, peer.send("MESSAGE", "80001", "text/plain", body).code());
        // Drains the app's acknowledgement of the voice message.
        receive();
        ChatActivity chat = openChat(main);
        assertTrue(waitFor(() -> chat.chatAdapter.getCount() == 1, 5000));
        // Renders the message's row directly through the adapter, so no layout of the list is
        // needed.
        View voice = chat.chatAdapter.getView(0, null, chat.chatinfoMsgs);
        // The 2 seconds of the content are shown with two quote marks after them.
        assertEquals("2''", ((TextView) voice.findViewById(R.id.tv_chat_text_content)).getText().toString());
    }

    /** A picture picked through the media picker reaches the peer; tapping it previews it; a gone one fails. */
    @Test
    public void imageSentPreviews() throws Exception {
        ChatActivity chat = openChat(Robolectric.buildActivity(MainActivity.class).setup().get());
        click(chat, R.id.iv_pic);
        ShadowActivity.IntentForResult[] picker = new ShadowActivity.IntentForResult[1];
        // Waits for the picture button's GET_CONTENT request; the array carries the request out
        // for the result below.
        assertTrue(waitFor(() -> (picker[0] = shadowOf(chat).getNextStartedActivityForResult()) != null
                && Intent.ACTION_GET_CONTENT.equals(picker[0].intent.getAction()), 5000));
        File png = new File(chat.getCacheDir(), "picked.png");
        // The file holds only the PNG signature bytes, and it must exist for the send to go
        // through.
        Files.write(png.toPath(), new byte[] {(byte) 0x89, 'P', 'N', 'G'});
        Uri uri = Uri.parse("content://com.example.files/pictures/7"); // a picker app's item
        // The cursor answers a DATA column query with the file's path, so the app can turn the
        // content URI into a file.
        RoboCursor item = new RoboCursor();
        item.setColumnNames(Collections.singletonList(MediaStore.MediaColumns.DATA));
        item.setResults(new Object[][] {{png.getPath()}});
        // Attaches the cursor to the picked URI, and queries on that URI get this path.
        shadowOf(chat.getContentResolver()).setCursor(uri, item);
        // Returns the URI as the picker's result, which starts the picture send.
        shadowOf(chat).receiveResult(picker[0].intent, Activity.RESULT_OK, new Intent().setData(uri));
        assertEquals(UMsgLog.MSY_TYPR_PIC, receive().getType());

        // Taps the picture's row, which is the child at index 1, and opens the preview for a
        // result.
        row(chat.chatinfoMsgs, 1).findViewById(R.id.rl_chat_content).performClick();
        Intent opened = shadowOf(chat).getNextStartedActivityForResult().intent;
        PreviewImageActivity preview = Robolectric.buildActivity(PreviewImageActivity.class, opened).setup().get();
        // A chat with one picture gives the preview one page, and the indicator reads 1/1.
        assertEquals(1, ((ViewPager) preview.findViewById(R.id.vp_image)).getAdapter().getCount());
        assertEquals("1/1", ((TextView) preview.findViewById(R.id.tv_indicator)).getText().toString());

        // A picked item whose file is gone stays in the chat, marked failed.
        click(chat, R.id.iv_pic);
        assertTrue(waitFor(() -> (picker[0] = shadowOf(chat).getNextStartedActivityForResult()) != null
                && Intent.ACTION_GET_CONTENT.equals(picker[0].intent.getAction()), 5000));
        // The same URI now resolves to a path with no file behind it.
        item.setResults(new Object[][] {{new File(chat.getCacheDir(), "deleted.png").getPath()}});
        shadowOf(chat).receiveResult(picker[0].intent, Activity.RESULT_OK, new Intent().setData(uri));
        // The failed picture is still added as the second item, with the failed status.
        assertTrue(waitFor(() -> chat.chatAdapter.getCount() == 2
                && ((UMsgLog) chat.chatAdapter.getItem(1)).getStatus() == UMsgLog.STATUS_FAIL, 5000));
        View failed = chat.chatAdapter.getView(1, null, chat.chatinfoMsgs);
        assertEquals(View.VISIBLE, failed.findViewById(R.id.iv_chat_send_message_fail).getVisibility());
    }

    /** Pin to top and do not disturb reach the contact and the list's order; clear drops the conversation. */
    @Test
    public void chatSettingsAct() {
        // Event 214 goes through the hub, and the test waits until a contact with number 80002
        // exists for the settings screen to act on.
        CoreHub.getInstance().dispatchEvent(214, null);
        assertTrue(waitFor(() -> ContactManager.getInstance().findXmppByNumber("80002") != null, 5000));
        CoreHub.getInstance().dispatchEvent(330, null);
        // Two incoming unread texts, one from the peer and one from 80003, go in through event
        // 333.
        for (String number : new String[] {"80002", "80003"}) {
            UMsgLog in = new UMsgLog();
            in.setId(UMsgLog.generateMsgId());
            in.setNumber(number);
            in.setContactId(number);
            in.setTime(System.currentTimeMillis());
            in.setMsgtype(UMsgLog.MSY_TYPR_TXT);
            in.setContent("hi");
            in.setType(UMsgLog.MSG_TXT_RECV);
            in.setStatus(UMsgLog.STATUS_UNREAD);
            CoreHub.getInstance().dispatchEvent(333, in);
            // A 20 ms pause gives the two messages different times, which fixes their order.
            waitFor(() -> false, 20);
        }
        MessageLogManager logs = MessageLogManager.getInstance();
        assertTrue(waitFor(() -> logs.getLogs().size() == 2, 5000));
        // The newest conversation comes first, so 80003 leads until 80002 is pinned.
        assertEquals("80003", logs.getLogs().get(0).getNumber());

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ChatInfoActivity.class).putExtra("k_number", "80002");
        ChatInfoActivity info = Robolectric.buildActivity(ChatInfoActivity.class, intent).setup().get();
        click(info, R.id.ctv_settop);
        // After pinning, 80002 moves ahead of the newer 80003.
        assertTrue(waitFor(() -> "80002".equals(logs.getLogs().get(0).getNumber()), 5000));
        click(info, R.id.ctv_disturb);
        assertTrue(waitFor(() -> ContactManager.getInstance().findXmppByNumber("80002").isNoDisturbing(), 5000));
        click(info, R.id.rl_clear);
        // Clearing removes 80002's conversation only, and the screen ends with result code 102.
        assertTrue(waitFor(() -> logs.getLogs().size() == 1, 5000));
        assertEquals("80003", logs.getLogs().get(0).getNumber());
        assertEquals(102, shadowOf(info).getResultCode());
    }
}
