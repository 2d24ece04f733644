/*
 * Places and receives real SIP calls between the app, registered as 1001, and a scripted peer 1002
 * on a local SIP server that is started once for the class. Before each test the app logs in,
 * MainActivity comes up, and a UDP socket opens whose port the peer's SDP advertises. The app's
 * RTP therefore reaches the test, and the test can send RTP back. A paced sine tone stands in for
 * the microphone and PlayedTrack counts played samples. Together they let the tests check both
 * audio directions, mute, DTMF over INFO, the float window, hang-up, and the incoming paths of
 * answer, transfer and refusal.
 */
package com.bravaren.lingyang.ui.activity;

import static com.bravaren.lingyang.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.media.AudioTrack;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;

import com.bravaren.business.R;
import com.bravaren.lingyang.AppTestSupport;
import com.bravaren.lingyang.callstate.FloatWindows;
import com.bravaren.lingyang.common.UserPrefs;
import com.bravaren.lingyang.floatwindow.service.FloatMonkService;
import com.bravaren.lingyang.floatwindow.view.FloatLayout;
import com.bravaren.lingyang.http.bean.CallTypeBean;
import com.calbevex.sip.LocalSipAgent;
import com.calbevex.sip.LocalSipServer;
import com.calbevex.sip.SipEngine;

import org.junit.After;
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
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAudioRecord;
import org.robolectric.shadows.ShadowAudioTrack;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetSocketAddress;
import java.time.Duration;
import java.util.Arrays;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.atomic.AtomicInteger;


/**
 * SIP calls between the app (1001) and a user agent on the local kamailio
 * (1002), with the Java voice path on Robolectric's AudioRecord (a paced tone) and AudioTrack.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = AppTestSupport.App.class, shadows = CallJobsTest.PlayedTrack.class)
public class CallJobsTest {
    /**
     * Shared by all tests: started in startServer and closed in stopServer, so every call goes
     * through one server and one registered peer.
     */
    static LocalSipServer server;
    static LocalSipAgent peer;
    /**
     * A per-test socket on a port the system picks, opened in logIn and closed after each test.
     */
    DatagramSocket rtp;
    ActivityController<MainActivity> main;

    /** AudioTrack whose 16-bit writes (RtpStreamReceiver's playout) are counted. */
    @Implements(AudioTrack.class)
    public static class PlayedTrack extends ShadowAudioTrack {
        /**
         * Static and never reset, so tests compare it with a snapshot taken before they send
         * audio.
         */
        static final AtomicInteger samples = new AtomicInteger();

        @Implementation
        protected int native_write_short(short[] data, int offset, int size, int format, boolean blocking) {
            samples.addAndGet(size);
            return size;
        }
    }

    @BeforeClass
    public static void startServer() throws Exception {
        // 1001 with pw1 is the app's account, and 1002 with pw2 is the peer's.
        server = new LocalSipServer("1001", "pw1", "1002", "pw2");
        peer = new LocalSipAgent(server, "1002", "pw2");
        // The peer registers first so the server can route INVITEs for 1002 to it; 200 is SIP OK.
        assertEquals(200, peer.register());
    }

    @AfterClass
    public static void stopServer() {
        peer.close();
        server.close();
    }

    @Before
    public void logIn() throws Exception {
        // Each read fills the buffer with a sine of period 20 samples, sample i being
        // 8000·sin(i·π/10). For example, i = 5 gives 8000 and i = 10 gives 0, so the buffer is
        // never all silence.
        ShadowAudioRecord.setSource(new ShadowAudioRecord.AudioRecordSource() {
            @Override
            public int readInShortArray(short[] pcm, int offset, int size, boolean blocking) {
                // Blocking 20 ms per read paces the source like a microphone, so RTP goes out at
                // about real-time rate.
                SystemClock.sleep(20);
                for (int i = 0; i < size; i++) pcm[offset + i] = (short) (8000 * Math.sin(i * Math.PI / 10));
                return size;
            }
        });
        // Port 0 lets the system pick a free port, and sdp() advertises it.
        rtp = new DatagramSocket(0);
        rtp.setSoTimeout(10000); // media starts on its own threads; a loaded machine is slow
        AppTestSupport.createAccount("Team", "13800000001", "secret1");
        AppTestSupport.backend.state.owner("13800000001").type = 2;
        // The app signs in to the backend and registers as SIP 1001 at the local server's port,
        // matching the users the server was built with.
        AppTestSupport.loginOnSip("13800000001", "secret1", "1001", "pw1", server.port);
        assertTrue(AppTestSupport.sipRegistered());
        main = Robolectric.buildActivity(MainActivity.class).setup();
    }

    @After
    public void closeRtp() {
        rtp.close();
    }

    static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle(); // ButterKnife takes one click per main-loop pass
    }

    /**
     * Every expected SIP request must arrive within 5 s; a null means the app sent none.
     */
    static LocalSipAgent.Msg next() throws InterruptedException {
        LocalSipAgent.Msg m = peer.nextRequest(5000);
        assertNotNull(m);
        return m;
    }

    /** The next CallActivity2 the app started, created and resumed. */
    static ActivityController<CallActivity2> callScreen() {
        // A one-element array lets the lambda keep the intent it found.
        Intent[] intent = new Intent[1];
        assertTrue(waitFor(() -> {
            // Other started activities are taken off the queue and skipped until a CallActivity2
            // appears, for up to 10 s.
            Intent i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (i != null && i.getComponent() != null && i.getComponent().getClassName().equals(CallActivity2.class.getName())) intent[0] = i;
            return intent[0] != null;
        }, 10000));
        return Robolectric.buildActivity(CallActivity2.class, intent[0]).setup();
    }

    String sdp() {
        return "v=0\r\no=- 1 1 IN IP4 127.0.0.1\r\ns=-\r\nc=IN IP4 127.0.0.1\r\nt=0 0\r\nm=audio " + rtp.getLocalPort()
                + " RTP/AVP 0 101\r\na=rtpmap:0 PCMU/8000\r\na=rtpmap:101 telephone-event/8000\r\n";
    }

    /** The payload of the next RTP packet the app sent to the peer. */
    byte[] rtpFromApp() throws Exception {
        // receive blocks for at most the 10 s set in logIn.
        DatagramPacket p = new DatagramPacket(new byte[1500], 1500);
        rtp.receive(p);
        // The top two bits of the first byte hold the RTP version: 0x80 & 0xC0 = 0x80 means
        // version 2.
        assertEquals(0x80, p.getData()[0] & 0xC0);
        // The 12-byte fixed header is cut off, leaving only the audio payload.
        return Arrays.copyOfRange(p.getData(), 12, p.getLength());
    }

    /** Keys a number on the dial pad and calls it through 云号呼叫 (the cloud). */
    static void cloudCall(MainActivity home, int... keys) {
        for (int key : keys) click(home.findViewById(key));
        // Laying out 2000×300 creates the call-type items as children, and only the item of type 1
        // is clicked.
        RecyclerView types = home.findViewById(R.id.recy_calltype);
        types.measure(0, 0);
        types.layout(0, 0, 2000, 300);
        for (int i = 0; i < types.getChildCount(); i++) {
            View item = types.getChildAt(i).findViewById(R.id.ll_item);
            if (((CallTypeBean) item.getTag()).getType() == 1) click(item);
        }
    }

    @Test
    public void dialPadCallIsAnsweredCarriesRtpMutesSendsDtmfFloatsAndHangsUp() throws Exception {
        MainActivity home = main.get();
        if (home.findViewById(R.id.tv_checked).isSelected()) click(home.findViewById(R.id.tv_checked)); // no card before the call
        cloudCall(home, R.id.rl_key1, R.id.rl_key1, R.id.rl_key0); // an emergency number is blocked
        assertTrue(waitFor(() -> "该号码不支持".equals(ShadowToast.getTextOfLatestToast()), 5000));
        // A condition that is never true makes waitFor sleep the full 600 ms.
        waitFor(() -> false, 600); // AppUtils.isFastClick
        // The keys spell 1002, which the server routes to the peer.
        cloudCall(home, R.id.rl_key1, R.id.rl_key0, R.id.rl_key0, R.id.rl_key2);
        ActivityController<CallActivity2> screen = callScreen();
        main.pause().stop();
        CallActivity2 call = screen.get();
        LocalSipAgent.Msg invite = next(); // the first INVITE: none went to 110
        assertTrue(invite.first.startsWith("INVITE sip:1002@"));
        peer.reply(invite, 180, "Ringing", null, null);
        assertTrue(waitFor(() -> CallActivity2.callState == CallActivity2.STATE_RINGING, 5000));
        // idleFor only advances Robolectric's main-looper clock, so the 51 s pass at once.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(51)); // past the 50 s failure timeout
        assertNull(peer.nextRequest(500)); // no CANCEL: it rings on
        assertEquals(2, SipEngine.callState);
        // The 200 carries the test's SDP, which points the app's RTP at the rtp socket.
        peer.reply(invite, 200, "OK", "application/sdp", sdp());
        assertTrue(next().first.startsWith("ACK"));
        assertTrue(waitFor(() -> CallActivity2.callState == CallActivity2.STATE_CONNECTED, 5000));

        // Byte 8 of the payload is one PCMU sample. μ-law 0xFF codes zero, so any other value
        // shows the tone is being sent.
        assertNotEquals(0xFF, rtpFromApp()[8] & 0xFF); // the tone, PCMU-coded
        // The app's address and audio port are read from its INVITE's SDP; (?s) lets .* cross line
        // breaks.
        String appIp = invite.body.replaceAll("(?s).*c=IN IP4 ([0-9.]+).*", "$1");
        int appPort = Integer.parseInt(invite.body.replaceAll("(?s).*m=audio (\\d+).*", "$1"));
        int played = PlayedTrack.samples.get();
        // Each packet is a 12-byte version-2 header plus 160 zero payload bytes, which is 20 ms of
        // PCMU at 8 kHz. Only the sequence number's low byte changes, from 0 to 4.
        byte[] packet = new byte[12 + 160];
        packet[0] = (byte) 0x80;
        for (int i = 0; i < 5; i++) {
            packet[3] = (byte) i;
            rtp.send(new DatagramPacket(packet, packet.length, new InetSocketAddress(appIp, appPort)));
        }
        // Five packets of 160 samples must add at least 800 played samples beyond the snapshot.
        assertTrue(waitFor(() -> PlayedTrack.samples.get() - played >= 5 * 160, 3000));

        click(call.findViewById(R.id.menu_mute));
        assertTrue(call.muted);
        byte[] silence = new byte[160];
        Arrays.fill(silence, (byte) 0xFF);
        boolean silent = false;
        // Packets sent before mute still carry the tone, so up to 500 packets are read until one
        // is all 0xFF, which is μ-law silence.
        for (int i = 0; i < 500 && !silent; i++) silent = Arrays.equals(silence, rtpFromApp()); // after the backlog
        assertTrue(silent);

        click(call.findViewById(R.id.menu_dial));
        click(call.findViewById(R.id.iv_call_d_five));
        // The reply goes out before the assert, so the app's INFO transaction completes whatever
        // the body holds.
        LocalSipAgent.Msg info = next();
        peer.reply(info, 200, "OK", null, null);
        assertTrue(info.first.startsWith("INFO") && info.body.startsWith("Signal=5"));

        // Home: the call moves to the float window and the call screen goes; a tap brings it back
        assertTrue(waitFor(() -> call.elapsedSeconds >= 1, 3000));
        screen.pause().stop();
        assertTrue(call.isFinishing());
        Intent floatIntent;
        // Other started services are skipped until FloatMonkService. Robolectric only records
        // startService, so the test creates the service itself.
        do floatIntent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        while (!floatIntent.getComponent().getClassName().equals(FloatMonkService.class.getName()));
        Robolectric.buildService(FloatMonkService.class, floatIntent).create().startCommand(0, 1);
        screen.destroy();
        assertTrue(FloatWindows.shown);
        assertEquals(4, SipEngine.callState);
        FloatLayout bubble = null;
        WindowManager wm = RuntimeEnvironment.getApplication().getSystemService(WindowManager.class);
        // The bubble is found among the views added to the WindowManager; the last FloatLayout
        // found is used.
        for (View v : ((ShadowWindowManagerImpl) shadowOf(wm)).getViews()) {
            if (v instanceof FloatLayout) bubble = (FloatLayout) v;
        }
        long t = SystemClock.uptimeMillis();
        float x = bubble.getWidth() - 2, y = bubble.getHeight() - 2; // clear of the badge
        // A DOWN and an UP at the same point and time make a tap, which hides the float window and
        // starts the call screen again.
        bubble.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        bubble.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, x, y, 0));
        assertTrue(!FloatWindows.shown);
        CallActivity2 back = callScreen().get();
        assertEquals(CallActivity2.STATE_CONNECTED, CallActivity2.callState);
        assertTrue(back.elapsedSeconds >= 1);

        click(back.findViewById(R.id.iv_call_end));
        LocalSipAgent.Msg bye = next();
        // The peer's OK completes the BYE transaction.
        peer.reply(bye, 200, "OK", null, null);
        assertTrue(bye.first.startsWith("BYE"));
        assertTrue(back.isFinishing());
    }

    /** The peer calls the app (from a worker thread: send waits for the final response). */
    CompletableFuture<LocalSipAgent.Msg> incoming() {
        // supplyAsync runs on the common pool, and the checked exception is wrapped so get()
        // rethrows it as an ExecutionException.
        return CompletableFuture.supplyAsync(() -> {
            try {
                return peer.send("INVITE", "1001", "application/sdp", sdp());
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        });
    }

    @Test
    public void incomingCallRingsIsAnsweredAndTransferred() throws Exception {
        CompletableFuture<LocalSipAgent.Msg> answer = incoming();
        // The INVITE is still pending when the screen is taken, so the incoming-call page shows
        // with the caller's number.
        CallActivity2 call = callScreen().get();
        assertEquals(View.VISIBLE, call.rlCallinpage.getVisibility());
        assertEquals("1002", call.currentNumber);
        click(call.findViewById(R.id.rl_callin_answer));
        // get() blocks until the app's final response, here the 200 that answering sends.
        LocalSipAgent.Msg ok = answer.get();
        assertEquals(200, ok.code());
        // The ACK completes the INVITE handshake; without it the app would keep retransmitting its
        // 200.
        peer.inDialog("ACK", ok);
        assertNotEquals(0xFF, rtpFromApp()[8] & 0xFF);

        // preset transfer number: sent to the server as the DTMF digits "*1003*"
        UserPrefs.setTurnCallType(1);
        UserPrefs.setTurnCallNumber("1003");
        click(call.findViewById(R.id.menu_zhuanjie));
        // Each digit arrives in its own INFO, read at charAt(7), the character just after
        // "Signal=". Six INFOs build *1003*.
        StringBuilder digits = new StringBuilder();
        for (int i = 0; i < 6; i++) {
            LocalSipAgent.Msg info = next();
            peer.reply(info, 200, "OK", null, null);
            digits.append(info.body.charAt("Signal=".length()));
        }
        assertEquals("*1003*", digits.toString());

        // The peer hangs up, and the app must answer 200 and then close the screen.
        assertEquals(200, peer.inDialog("BYE", ok).code());
        assertTrue(waitFor(call::isFinishing, 3000));
    }

    @Test
    public void incomingCallIsRefused() throws Exception {
        CompletableFuture<LocalSipAgent.Msg> answer = incoming();
        CallActivity2 call = callScreen().get();
        click(call.findViewById(R.id.rl_callin_endcall));
        // 486 is SIP Busy Here, the response the app sends when the call is refused.
        assertEquals(486, answer.get().code());
        assertTrue(call.isFinishing());
    }
}
