/*
 * Runs the app's SIP jobs under Robolectric against one kamailio started for the whole class, with
 * accounts 1001 and 1002. The peer agent registers as 1002 and plays the far end. It receives the
 * app's MESSAGE requests and sends requests to 1001, which each test's login makes the app's own
 * account. The server and the peer are static and shared by all tests, so each test logs in again
 * before it checks anything. stopServer stops the SIP stack before it closes the peer and the
 * server.
 */
package com.calbevex.sip;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.bravaren.business.R;
import com.bravaren.lingyang.AppTestSupport;
import com.bravaren.lingyang.calllog.DBManager;
import com.bravaren.lingyang.common.UserPrefs;
import com.bravaren.lingyang.core.CoreHub;
import com.bravaren.lingyang.http.bean.SipMsg;
import com.bravaren.lingyang.http.bean.UMsgLog;
import com.bravaren.lingyang.ui.activity.SettingActivity;
import com.calbevex.yunhuabao.commons.EncodeUtil;
import com.google.gson.Gson;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowConnectivityManager;

import java.nio.charset.StandardCharsets;


/** Registration after login and on network change, SIP MESSAGE out and in, with kamailio. */
@RunWith(RobolectricTestRunner.class)
@Config(application = AppTestSupport.App.class)
public class SipJobsTest {
    static LocalSipServer server;
    static LocalSipAgent peer;

    @BeforeClass
    public static void startServer() throws Exception {
        server = new LocalSipServer("1001", "pw1", "1002", "pw2");
        peer = new LocalSipAgent(server, "1002", "pw2");
        // The class fails early unless the peer's registration as 1002 gets 200, since every
        // message test needs the server to route requests to it.
        assertEquals(200, peer.register());
    }

    @AfterClass
    public static void stopServer() {
        SipEngine.peekInstance().stopStack();
        peer.close();
        server.close();
    }

    /** Logs in as a number whose SIP account is 1001 with this password, on the local SIP server. */
    static void login(String sipPwd) {
        // The app account is created first, and the SIP login then uses the same number and
        // password, pointing the app at server.port on the local server.
        AppTestSupport.createAccount("Team", "13800000001", "secret1");
        AppTestSupport.loginOnSip("13800000001", "secret1", "1001", sipPwd, server.port);
    }

    /** The next request the peer receives, answered 202, as the SipMsg of its MESSAGE body. */
    static SipMsg receive() throws Exception {
        // A one-element array lets the polling lambda hand the request out, since a local variable
        // it captures could not be assigned.
        LocalSipAgent.Msg[] got = new LocalSipAgent.Msg[1];
        assertTrue(AppTestSupport.waitFor(() -> {
            try {
                // nextRequest(10) gives null when nothing came in time, so waitFor keeps polling
                // until 10000 ms pass.
                return (got[0] = peer.nextRequest(10)) != null;
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }, 10000));
        // Replying before decoding means the app gets its 202 even when the body does not parse.
        peer.reply(got[0], 202, "Accepted", null, null);
        // The body is EncodeUtil text around the SipMsg JSON, decoded as UTF-8.
        return new Gson().fromJson(new String(EncodeUtil.decode(got[0].body), StandardCharsets.UTF_8), SipMsg.class);
    }

    @Test
    public void registersAfterLoginAndAgainOnNetworkChange() throws Exception {
        login("pw1");
        assertTrue(AppTestSupport.sipRegistered());
        Context app = RuntimeEnvironment.getApplication();
        ConnectivityManager manager = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        ShadowConnectivityManager cm = shadowOf(manager);
        NetworkInfo network = manager.getActiveNetworkInfo();
        // A null active network makes the broadcast look like a loss of connectivity, and the
        // engine must then drop to registerState 0 within 2 s.
        cm.setActiveNetworkInfo(null);
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        assertTrue(AppTestSupport.waitFor(() -> SipEngine.peekInstance().registerState == 0, 2000));
        // Restoring the saved NetworkInfo and broadcasting again must bring back a registration.
        cm.setActiveNetworkInfo(network);
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        assertTrue(AppTestSupport.sipRegistered());

        // 退出登录: the server drops the contact, so it refuses a call to the account
        Robolectric.buildActivity(SettingActivity.class).setup().get().findViewById(R.id.btn_exit).performClick();
        // The condition is never true, so this only waits the full 1000 ms for the logout to reach
        // the server, and its result is ignored.
        AppTestSupport.waitFor(() -> false, 1000);
        assertEquals(404, peer.send("INVITE", "1001", null, null).code());
    }

    @Test
    public void messageOutReachesPeer() throws Exception {
        login("pw1");
        assertTrue(AppTestSupport.sipRegistered());
        UMsgLog log = new UMsgLog();
        log.setId(UMsgLog.generateMsgId());
        log.setNumber("1002");
        log.setContactId("1002");
        log.setMsgtype(UMsgLog.MSY_TYPR_TXT);
        log.setType(UMsgLog.MSG_TXT_SEND);
        log.setContent("hello peer");
        // Dispatching event 339 with a text UMsgLog is what this test uses to make the app send a
        // MESSAGE to 1002, which the peer then reads through receive().
        CoreHub.getInstance().dispatchEvent(339, log);
        SipMsg msg = receive();
        assertEquals("hello peer", msg.getContent());
        assertEquals(SipMsg.TYPE_SEND, msg.getCommand());
        // The sender number in the body is the outer number followed by the inner number, with no
        // separator.
        assertEquals(UserPrefs.getOuterNumber() + UserPrefs.getInnerNumber(), msg.getNumber());
    }

    @Test
    public void messageInIsStoredAndAnnounced() throws Exception {
        login("pw1");
        assertTrue(AppTestSupport.sipRegistered());
        SipMsg sent = new SipMsg(SipMsg.TYPE_SEND, "m42", "1002", "hello app", UMsgLog.MSY_TYPR_TXT);
        // The peer sends the same encoding the app uses: SipMsg JSON as UTF-8 bytes through
        // EncodeUtil.encode.
        String body = EncodeUtil.encode(new Gson().toJson(sent).getBytes(StandardCharsets.UTF_8));
        // The 202 from the app, relayed back by kamailio, shows the app accepted the MESSAGE.
        assertEquals(202, peer.send("MESSAGE", "1001", "text/plain", body).code());
        // The app confirms with its own request, a TYPE_RESPONSE SipMsg carrying the incoming
        // msgid m42.
        SipMsg confirm = receive();
        assertEquals(SipMsg.TYPE_RESPONSE + " m42", confirm.getCommand() + " " + confirm.getMsgid());
        // The log is stored under the sender's number 1002. Storing it may lag behind the
        // confirmation, hence the 5 s wait.
        assertTrue(AppTestSupport.waitFor(() -> !DBManager.getInstance().getMsgLogs("1002").isEmpty(), 5000));
        assertEquals("hello app", DBManager.getInstance().getMsgLogs("1002").get(0).getContent());
        boolean announced = false;
        // Robolectric records every broadcast sent so far, so any one of them with the MESSAGE_IN
        // action is enough.
        for (Intent i : shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents()) {
            announced |= "com.bravaren.business11.MESSAGE_IN".equals(i.getAction());
        }
        assertTrue(announced);
    }

    @Test
    public void wrongSipPasswordIsRefused() {
        login("wrong");
        // A refused digest leaves registerState at 0. Waiting up to 5 s gives the server time to
        // answer before isRegistered is checked.
        assertTrue(AppTestSupport.waitFor(() -> SipEngine.peekInstance().registerState == 0, 5000));
        assertFalse(SipEngine.peekInstance().isRegistered());
    }
}
