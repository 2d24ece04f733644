/*
 * Drives one SIP account by building the stack, owning the register, invite and message sessions
 * and turning their callbacks into SipEventListener events. login stores credentials and calls
 * startStack, which configures the stack statics from SettingsStore, derives the contact and from
 * URIs and creates the three sessions; registerNow then registers, starting the stack first if
 * needed. Call progress lives in the static callState (0 idle, 1 incoming, 2 dialing, 4 connected,
 * with 3 accepted like 2), and the call handlers check it before resetting VoiceCore and rearming
 * sessions through resetSessions. No timer runs here for retries: scheduleKeepAlive only passes a
 * delay to the listener.
 */
package com.calbevex.sip;

import android.content.Context;

import b.a.b.c.e.p;

import com.calbevex.voice.VoiceCore;
import com.calbevex.yunhuabao.commons.ErrorReporter;
import com.calbevex.yunhuabao.commons.NetworkUtil;
import com.calbevex.yunhuabao.commons.SettingsStore;
import com.bravaren.lingyang.WApplication;
import com.bravaren.lingyang.common.AppLog;
import com.bravaren.lingyang.common.AppUtils;
import com.bravaren.lingyang.http.bean.SipMsg;

/**
 * The callbacks are named by their interfaces, not by what they do here: onTimeout handles a
 * successful registration, onSuccess(int) a failed one, and onFailure2 a failure that may get one
 * restart.
 */
public class SipEngine
        implements RegisterListener, SipMessageListener, b.a.b.c.d.h, MessageListener {
    private RegisterAgent registerSession;
    private InviteSession inviteSession;
    private MessageAgent messageSession;
    public b.a.b.c.g.g userAgent;
    private b.a.b.c.d.g keepAliveTimer;
    private SipConfig config;
    private SipEventListener listener;
    private VoiceCore voiceCore;
    /**
     * Static, so the call state is shared process-wide rather than held by the single instance.
     */
    public static int callState = 0;
    /**
     * 0 means not registered, 1 is set on registration success, and registerNow sets 2 or 3 after
     * a register request is sent. isRegistered treats any non-zero value as registered.
     */
    public int registerState = 0;
    /**
     * True from each startStack until a retry in onFailure2 clears it. It decides whether a
     * failure earns one restart and tags error reports with "AS" or "RDS".
     */
    private boolean initialAttempt = true;
    /**
     * Set only by startStack on success and cleared by stopStack. scheduleKeepAlive stays silent
     * while it is false.
     */
    private boolean started = false;

    private String peerNumber;
    private int retryCount = 0;
    private static SipEngine instance = null;

    private SipEngine(Context context, SipEventListener listener) {
        this.config = SipConfig.getInstance();
        this.voiceCore = VoiceCore.getInstance(context);
        this.listener = listener;
    }

    /**
     * Only the first call's context and listener are used; later calls return the existing engine
     * and ignore their arguments.
     */
    public static synchronized SipEngine getOrCreate(Context context, SipEventListener listener) {
        if (instance == null) {
            instance = new SipEngine(context, listener);
        }
        return instance;
    }

    /**
     * Keeps only the part before "@". For "1001@host" this gives "1001@" + b.a.b.a.a_2.a, then ":"
     * + userAgent.d() when d() is non-zero, then ";transport=" + userAgent.a(). A null argument
     * throws, which startStack catches.
     */
    private String buildContactUri(String config) {
        int atIndex = config.indexOf("@");
        String userName = atIndex != -1 ? config.substring(0, atIndex) : config;
        return userName + "@" + b.a.b.a.a_2.a + (this.userAgent.d() != 0 ?
                (":" + this.userAgent.d()) : "")
                + ";transport=" + this.userAgent.a();
    }

    /**
     * Returns null until getOrCreate has run and never creates an engine.
     */
    public static SipEngine peekInstance() {
        return instance;
    }

    /**
     * Builds "yunhao*V1.0.0@Android V<release>*<deviceId>*3*0*<local ip>" from
     * SipConfig.getDeviceInfo and getLocalIp. startStack stores the result in b.a.b.c.g.j.r.
     */
    private String buildUserAgent() {

        return "yunhao*V1.0.0@" + this.config.getDeviceInfo() + "*3*0*" + config.getLocalIp();
    }

    /**
     * Credentials must be stored before startStack, because the contact and from URIs are derived
     * from config.userName.
     */
    public boolean login(String userName, String password) {
        setCredentials(userName, password);
        return startStack();
    }
    /**
     * Acts only on a connected call (state 4). Any other state returns without notifying the
     * listener.
     */
    @Override
    public void onCallClosing() {
        AppLog.warn("SIPEngine", "onCallClosing: ");
        if (callState != 4) {
            return;
        }
        this.voiceCore.reset();
        callState = 0;
        if (this.listener != null) {
            this.listener.onCallEnded(SipConfig.reasonNormalEnd);
        }
        resetSessions();
    }

    /**
     * On the first failure after a start, it restarts the stack and registers again. If either
     * step fails, the code goes to onSuccess(int), which reports the failure. Later failures are
     * reported straight away, since initialAttempt is then false.
     */
    @Override
    public void onFailure2(int code) {
        if (this.initialAttempt) {
            stopStack();
            if (!startStack()) {
                onSuccess(code);
                return;
            }
            this.initialAttempt = false;
            if (!registerNow()) {
                onSuccess(code);
                return;
            }
            this.initialAttempt = false;
        } else {
            onSuccess(code);
        }
    }

    /**
     * Ignored while the stack is not started. A time of 0 is sent by stopStack and unregister.
     */
    public void scheduleKeepAlive(int time) {
        if (started) {
            AppLog.debug("SIPEngine", "keepAliveAfterTime: " + time);
            if (this.listener != null) {
                this.listener.onKeepAliveScheduled(time);
            }
        }
    }
    /**
     * Resets the error reporter and marks the state registered. It then creates keepAliveTimer and
     * asks the listener to act again after retryIntervalSeconds.
     */
    @Override
    public void onTimeout() {
        AppLog.warn("SIPEngine", "SIP REGISTER SUCCESS");

        ErrorReporter.getInstance().reset();
        this.registerState = 1;
        if (this.listener != null) {
            this.listener.onRegisterSuccess();
        }

        this.keepAliveTimer = new b.a.b.c.d.g(this.userAgent, this);
        int heartbeatSec = config.retryIntervalSeconds;
        scheduleKeepAlive(heartbeatSec);
    }


    /**
     * Only tells the listener that registration has started; registerState is not changed here.
     */
    @Override
    public void onSuccess() {
        if (this.listener != null) {
            this.listener.onRegisterStarted();
        }
    }
    /**
     * Only an incoming ringing call (state 1) can be answered. The state moves to 4 only when
     * accept() returns true, otherwise it stays 1.
     */
    public void answerCall() {
        AppLog.info("SIPEngine", "answerCall");
        if (callState != 1) {
            return;
        }
        if (this.inviteSession == null) {
            this.inviteSession = new InviteSession(this.userAgent, this, this.config);
        }
        if (this.inviteSession.accept()) {
            callState = 4;
        }
    }

    /**
     * Runs whatever the current state is, so the listener gets reasonNormalEnd even when no call
     * was active.
     */
    public void hangUp() {
        this.voiceCore.reset();
        this.voiceCore.ringback(false);
        callState = 0;
        if (this.inviteSession != null) {
            this.inviteSession.hangup();
        }
        resetSessions();
        if (this.listener != null) {
            this.listener.onCallEnded(SipConfig.reasonNormalEnd);
        }
    }

    public String getServerAddress() {
        String server = SettingsStore.getMasterSipAddress();
        AppLog.info("SIPEngine", "server:" + server);
        return server;
    }

    /**
     * A false from userAgent.i() forces registerState to 0 before the check. Otherwise any
     * non-zero state, including 2, counts as registered.
     */
    public boolean isRegistered() {
        if (this.userAgent == null) {
            return false;
        }
        boolean state = this.userAgent.i();
        if (!state) {
            this.registerState = 0;
        }
        return this.registerState != 0 ? true : false;
    }

    /**
     * Creates either session if it is missing, then calls listen() and start(). hangUp and each
     * call-ending callback except onCallClosed call this, so the sessions are rearmed after a
     * call.
     */
    public void resetSessions() {
        if (this.inviteSession == null) {
            this.inviteSession = new InviteSession(this.userAgent, this, this.config);
        }
        this.inviteSession.listen();
        if (this.messageSession == null) {
            this.messageSession = new MessageAgent(this.userAgent, this.config
                    .fromUri, this.config.requestUri, this, this.config);
        }
        this.messageSession.start();
    }

    /**
     * The result of startStack is ignored here. registerNow starts the stack again when needed and
     * returns false if that fails.
     */
    public boolean restartRegistration() {
        stopStack();
        startStack();
        return registerNow();
    }

    /**
     * Synchronized so concurrent register requests do not interleave. With no network it returns
     * false at once and schedules no retry.
     */
    public synchronized boolean registerNow() {
        boolean isRegister = false;
        AppLog.debug("SIPEngine", "register()...");
        ErrorReporter.getInstance().reset();
        if (!NetworkUtil.isNetworkAvailable()) {
            return false;
        }
        // Starts the stack only when it is not started or has no register session; a failed start
        // ends the attempt.
        if ((!this.started || this.registerSession == null) && (!startStack())) {
            return false;
        }
        try {
            if ((this.registerSession != null) && (this.registerSession.register2())) {
                boolean state = isRegistered();
                if (!state) {
                    this.registerState = 2;
                } else {
                    this.registerState = 3;
                }
                ErrorReporter.getInstance().appendLog("start register。。。");
                isRegister = true;
            }
        } catch (Exception ex) {
            ErrorReporter.getInstance().appendLog(" register error:" + ex.getMessage());
        }
        // A failed or throwing register2 call asks the listener to retry after
        // retryIntervalSeconds. This reaches the listener only while started is true.
        if (!isRegister) {
            int delay = config.retryIntervalSeconds;
            scheduleKeepAlive(delay);
        }
        return isRegister;
    }

    /**
     * Does nothing if already started with both sessions present. Otherwise it rebuilds the stack
     * globals and all three sessions, returning false, with started cleared, on any exception.
     */
    public boolean startStack() {
        AppLog.debug("SIPEngine", "start()...");
        if ((this.started) && (this.inviteSession != null)
                && (this.registerSession != null)) {
            return true;
        }
        // Each fresh start re-enables one restart in onFailure2.
        this.initialAttempt = true;
        try {
            b.a.b.c.g.j.c(null);
            b.a.b.c.g.j.z = 0;
            b.a.b.c.g.j.k = 4000L;
            b.a.b.c.g.j.e = new String[1];
            b.a.b.c.g.j.e[0] = SettingsStore.getStringWithDefault("protocol", "udp");
            b.a.b.c.g.j.d = SettingsStore.getInt2("port", 5071);
            b.a.b.c.g.j.q_2 = "";
            b.a.b.c.g.j.r = buildUserAgent();
            String deviceId = SettingsStore.getString2("device_guid");
            b.a.b.c.g.j.s = deviceId;
            b.a.b.a.a_2.b();
            // The listen port comes from AppUtils.findFreePort, starting from the configured
            // "port" setting (5071 by default).
            int listenPort = AppUtils.findFreePort(b.a.b.c.g.j.d);
            this.userAgent = new b.a.b.c.g.g(b.a.b.a.a_2.a, listenPort);
            this.config.domain = getServerAddress();
            // The domain comes from the master SIP address, and requestUri is built from the
            // stored user name; a null user name throws here.
            this.config.requestUri = buildContactUri(this.config.userName);

            // A non-empty "fromuser" setting overrides the user name as the from identity.
            if (SettingsStore.getStringWithDefault("fromuser", "").length() == 0) {
                this.config.fromUri = this.config.userName;
            } else {
                this.config.fromUri = SettingsStore.getStringWithDefault("fromuser", "");
            }
            // A bare name gets "@" and the domain appended, so "1001" with domain "host" becomes
            // "1001@host"; a value that already contains "@" is kept.
            if (this.config.fromUri.indexOf("@") < 0) {
                this.config.fromUri = this.config.fromUri + "@" + this.config.domain;
            }

            // The IMS service tag is passed to the register agent only when imsEnabled is set, and
            // null otherwise.
            String imsRoute = this.config.imsEnabled ? "\"urn%3Aurn-7%3A3gpp-service.ims.icsi.mmtel\"" : null;
            this.inviteSession = new InviteSession(this.userAgent,
                    this,
                    this.config);
            this.registerSession = new RegisterAgent(this.userAgent,
                    this.config.fromUri,
                    this.config.requestUri,
                    this.config.userName,
                    this.config.domain,
                    this.config.password,
                    this,
                    this.config,
                    this.config.authRealm,
                    imsRoute,
                    deviceId);
            this.messageSession = new MessageAgent(this.userAgent,
                    this.config.fromUri,
                    this.config.requestUri,
                    this,
                    this.config);
            this.retryCount = 0;

            resetSessions();
        } catch (Exception ex) {
            ex.printStackTrace();
            ErrorReporter.getInstance().appendLog("sip start error:" + ex.getMessage());
            this.started = false;
            return false;
        }
        // Both sessions were just assigned, so on the normal path this marks the stack started.
        if ((this.inviteSession != null) && (this.registerSession != null)) {
            this.started = true;
            return true;
        }
        this.started = false;
        return false;
    }

    /**
     * Tells the listener 0 before clearing started, since scheduleKeepAlive is silent once started
     * is false. It then tears down registration, hangs up any call and stops userAgent.
     */
    public void stopStack() {
        scheduleKeepAlive(0);
        this.started = false;
        if (this.registerSession != null) {
            this.registerSession.reset();
        }
        if (this.inviteSession != null) {
            this.inviteSession.hangup();
        }
        // The listener hears reasonNormalEnd only when a call was in progress.
        if (callState != 0) {
            this.voiceCore.reset();
            callState = 0;
            if (this.listener != null) {
                this.listener.onCallEnded(SipConfig.reasonNormalEnd);
            }
        }
        if (this.userAgent != null) {
            this.userAgent.f();
        }
        this.keepAliveTimer = null;
    }

    /**
     * Tells the listener 0 and clears the state before unregistering. The stack keeps running, so
     * registerNow can register again.
     */
    public void unregister() {
        scheduleKeepAlive(0);
        this.registerState = 0;
        if (this.registerSession != null) {
            this.registerSession.unregister();
        }
    }

    /**
     * Returns 0 when the invite is sent, 1 when call() returns false and -1 on an exception. For
     * any non-zero result, onCallEnd notifies the listener and rearms the sessions.
     */
    public int makeCall(String number) {
        int status = 0;
        if (this.inviteSession == null) {
            startStack();
        }
        try {
            NetworkUtil.isNetworkAvailable();
            int currentState = callState;
            this.peerNumber = number;
            if (this.inviteSession == null) {
                this.inviteSession = new InviteSession(this.userAgent, this, this.config);
            }
            // The dialing state is set before call() so callbacks raised during the call already
            // see state 2.
            callState = 2;
            if (!this.inviteSession.call(number, false)) {
                callState = 0;
                status = 1;
            }
        } catch (Exception ex) {
            callState = 0;
            ex.printStackTrace();
            status = -1;
        }
        if (status != 0) {
            onCallEnd();
        }
        return status;
    }

    public void setCredentials(String userName, String password) {
        this.config.userName = userName;
        this.config.password = password;
    }

    /**
     * Only a dialing call (state 2 or 3) becomes connected; a late callback in any other state is
     * ignored.
     */
    @Override
    public void onCallEstablished() {
        int currentState = callState;
        if (currentState != 2 && currentState != 3) {
            return;
        }
        callState = 4;
        if (this.listener != null) {
            this.listener.onCallEstablished();
        }
    }

    /**
     * Handles the caller cancelling while the call still rings (state 1). The listener gets
     * reasonCancelled.
     */
    @Override
    public void onCallCanceling() {
        AppLog.warn("SIPEngine", "onCallCanceling: ");
        if (callState != 1) {
            return;
        }
        this.voiceCore.reset();
        callState = 0;
        if (this.listener != null) {
            this.listener.onCallEnded(SipConfig.reasonCancelled);
        }
        resetSessions();
    }

    /**
     * Starts the stack if no message session exists. It returns silently, sending nothing, when
     * that start fails or there is no network.
     */
    public void sendMessage(String sipDomian, SipMsg sipMsg) {
        if (this.messageSession == null) {
            if (!startStack()) {
                return;
            }
        }
        if (!NetworkUtil.isNetworkAvailable()) {
            return;
        }
        if (this.messageSession == null) {
            this.messageSession = new MessageAgent(this.userAgent,
                    this.config.fromUri,
                    this.config.requestUri,
                    this,
                    this.config);
        }
        this.messageSession.sendMessage(sipDomian, sipMsg);
    }

    @Override
    public void onFailure(int code) {
    }

    /**
     * Forwards the progress value unchanged to the listener as call progress.
     */
    @Override
    public void onError(int progress) {
        if (this.listener != null) {
            this.listener.onCallProgress(progress);
        }
    }

    /**
     * Ends the call whatever its state, with reasonNormalEnd; makeCall also calls it when sending
     * an invite fails.
     */
    @Override
    public void onCallEnd() {
        this.voiceCore.reset();
        callState = 0;
        AppLog.warn("SIPEngine", "onCallEnd: ");
        if (this.listener != null) {
            this.listener.onCallEnded(SipConfig.reasonNormalEnd);
        }
        resetSessions();
    }

    public void sendDtmf(char code) {
        if (this.inviteSession != null) {
            this.inviteSession.sendDtmf(code, 250);
        }
    }

    /**
     * Clears registration and notifies the listener. It schedules a retry only while the app is
     * logged in and the code is not 403. The report text is the code plus "AS" on the first
     * attempt or "RDS" otherwise, for example 408 then "408AS".
     */
    @Override
    public void onSuccess(int code) {
        this.registerState = 0;
        if (this.listener != null) {
            this.listener.onRegisterFailed(code);
        }
        if ((WApplication.getInstance().isLoggedIn()) && (code != 403)) {
            scheduleKeepAlive(config.retryIntervalSeconds);
        }
        ErrorReporter.getInstance().appendLog("SIP register failed");

        String errorMsg = code + (initialAttempt ? "AS" : "RDS");
        ErrorReporter.getInstance().sendReport(config.userName, errorMsg);
    }

    /**
     * Only a dialing call (state 2 or 3) is ended. The listener gets the refusal reason exactly as
     * received.
     */
    @Override
    public void onRefused(int reason) {
        AppLog.warn("SIPEngine", "onCallRefused: " + reason);
        int currentState = callState;
        if (currentState != 2 && currentState != 3) {
            return;
        }
        voiceCore.reset();
        callState = 0;
        if (this.listener != null) {
            this.listener.onCallEnded(reason);
        }
        resetSessions();
    }

    /**
     * Only resets VoiceCore. callState, the listener and the sessions are left as they are.
     */
    @Override
    public void onCallClosed() {
        AppLog.info("SIPEngine", "onCallClosed ");

        this.voiceCore.reset();
    }

    /**
     * Accepted only when idle; a second incoming call while busy is dropped without a listener
     * event. The number is kept in peerNumber.
     */
    @Override
    public void onIncomingCall(String number) {
        AppLog.warn("SIPEngine", "onCallIncoming:" + number + "callState:" + callState);
        if (callState != 0) {
            return;
        }
        this.peerNumber = number;
        callState = 1;
        if (this.listener != null) {
            this.listener.onIncomingCall(this.peerNumber);
        }
    }

    /**
     * Ends the call whatever its state, with reasonTimeout (408).
     */
    @Override
    public void onCallTimeout() {
        this.voiceCore.reset();
        callState = 0;
        AppLog.warn("SIPEngine", "onCallTimeout: ");
        if (this.listener != null) {
            this.listener.onCallEnded(SipConfig.reasonTimeout);
        }
        resetSessions();
    }

    /**
     * Reads message.k() and ignores the message when it is null. If b() equals this device's
     * stored "device_guid", ignoring case, the listener receives onRegisterRetry(5).
     */
    @Override
    public void a(b.a.b.c.f.e_2 message) {
        p presence = message.k();
        if (presence == null) {
            return;
        }
        String id = presence.b();
        if (id.equalsIgnoreCase(SettingsStore.getString2("device_guid"))) {
            listener.onRegisterRetry(5);
        }
    }

    /**
     * Passes received messages straight to the listener, when one is set.
     */
    @Override
    public void onMessage(SipMsg sipMsg) {
        if (listener != null) {
            listener.onMessageReceived(sipMsg);
        }
    }
}
