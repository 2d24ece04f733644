package com.calbevex.yunhuabao.core;

import android.content.Context;
import android.content.Intent;

import com.bravaren.lingyang.WApplication;
import com.bravaren.lingyang.callstate.FloatMonkController;
import com.bravaren.lingyang.common.AppLog;
import com.bravaren.lingyang.common.UserPrefs;
import com.bravaren.lingyang.core.CoreHub;
import com.bravaren.lingyang.http.bean.SipMsg;
import com.bravaren.lingyang.http.bean.UMsgLog;
import com.calbevex.sip.SipEngine;
import com.calbevex.sip.SipEventListener;
import com.calbevex.yunhuabao.commons.AlarmScheduler;

/**
 * Handles, on the caller's thread, the core events DataCore leaves: SIP start, registration, calls,
 * DTMF and SIP messages. SipEngine's events come back as UI events (307
 * ringing, 306 connected, 304 ended), as the CALL_IN / MESSAGE_IN broadcasts and as core event 333.
 */
public class SipCoreHandler implements SipEventListener {
    private static SipCoreHandler instance;
    private final CoreHub coreHub;

    public static synchronized SipCoreHandler getInstance(CoreHub coreHub) {
        if (instance == null) {
            instance = new SipCoreHandler(coreHub);
        }
        return instance;
    }

    private SipCoreHandler(CoreHub coreHub) {
        this.coreHub = coreHub;
    }

    private Context context() {
        return WApplication.getInstance().getApplicationContext();
    }

    private SipEngine engine() {
        return SipEngine.getOrCreate(context(), this);
    }

    public void dispatch(int eventCode, Object data) {
        switch (eventCode) {
            case 6: // logged in: a new stack with the account's SIP credentials
                engine().stopStack();
                engine().login(UserPrefs.getSipAccount(), UserPrefs.getSipPassword());
                break;
            case 5: // keep-alive / retry alarm
            case 13: // register now
                engine().registerNow();
                break;
            case 14: // network back or app in front: the local address may have changed, so the
                // stack is rebuilt, except during a call, which a restart would hang up
                if (SipEngine.callState == 0) {
                    engine().restartRegistration();
                } else {
                    engine().registerNow();
                }
                break;
            case 2: // the app closes
                engine().stopStack();
                break;
            case 1: // logged out (or another account follows): the server drops our contact
            case 11: // network lost: registration dropped locally, keep-alive stopped
                engine().unregister();
                break;
            case 300:
                engine().makeCall((String) data);
                break;
            case 303:
                engine().hangUp();
                break;
            case 305:
                engine().sendDtmf(((String) data).charAt(0));
                break;
            case 306:
                engine().answerCall();
                break;
            case 370: {
                SipMsg msg = (SipMsg) data;
                engine().sendMessage(msg.getNumber(), msg);
                break;
            }
            case 374: // transfer "*number*" / add "AnumberA": sent to the server as DTMF digits
                for (char digit : ((String) data).toCharArray()) {
                    engine().sendDtmf(digit);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onRegisterSuccess() {
        AppLog.info("SipCoreHandler", "registered");
    }

    @Override
    public void onRegisterFailed(int code) {
        AppLog.warn("SipCoreHandler", "register failed: " + code);
    }

    @Override
    public void onRegisterStarted() {
    }

    @Override
    public void onRegisterRetry(int seconds) {
        AlarmScheduler.scheduleDelayed(seconds);
    }

    @Override
    public void onIncomingCall(String number) {
        Intent intent = new Intent("com.bravaren.business11.CALL_IN");
        intent.putExtra("k_number", number);
        context().sendBroadcast(intent);
    }

    @Override
    public void onCallEstablished() {
        coreHub.notifyListeners(306, null);
    }

    @Override
    public void onCallEnded(int reason) {
        // A call living on in the float window (its screen is gone) ends there: stopping the
        // service removes the window and logs the call (FloatWindows.hide).
        if (FloatMonkController.getInstance().isFloatShowing()) {
            FloatMonkController.getInstance().stopFloatService(context());
        }
        coreHub.notifyListeners(304, reason);
    }

    /**
     * SipEngine.onError brings both an outgoing call's ringing (180/183, shown as UI event 307)
     * and MESSAGE send errors (final codes, 100, 408 or 503), which no UI event shows.
     */
    @Override
    public void onCallProgress(int code) {
        if (code == 180 || code == 183) {
            coreHub.notifyListeners(307, null);
            return;
        }
        AppLog.warn("SipCoreHandler", "message send error: " + code);
    }

    /**
     * A message sent to us is stored (core event 333) and announced; the automatic replies
     * (TYPE_RESPONSE) that confirm our own sends are not stored.
     */
    @Override
    public void onMessageReceived(SipMsg message) {
        if (!SipMsg.TYPE_SEND.equals(message.getCommand())) {
            return;
        }
        UMsgLog log = new UMsgLog();
        log.setId(message.getMsgid());
        log.setNumber(message.getNumber());
        log.setContactId(message.getNumber());
        log.setTime(System.currentTimeMillis());
        log.setMsgtype(message.getType());
        switch (message.getType()) {
            case UMsgLog.MSY_TYPR_PIC:
                log.setType(UMsgLog.MSG_PIC_RECV);
                break;
            case UMsgLog.MSY_TYPR_VOICE:
                log.setType(UMsgLog.MSG_VOICE_RECV);
                break;
            case UMsgLog.MSY_TYPR_VOIDEO:
                log.setType(UMsgLog.MSG_VIDEO_RECV);
                break;
            default:
                log.setType(UMsgLog.MSG_TXT_RECV);
        }
        log.setContent(message.getContent());
        if (log.isVoice() || log.isVideo()) {
            log.setDuration(Integer.parseInt(message.getContent()));
        }
        log.setStatus(UMsgLog.STATUS_UNREAD);
        coreHub.dispatchEvent(333, log);
        Intent intent = new Intent("com.bravaren.business11.MESSAGE_IN");
        intent.putExtra("k_sipmsg", message);
        context().sendBroadcast(intent);
    }

    @Override
    public void onKeepAliveScheduled(int seconds) {
        if (seconds > 0) {
            AlarmScheduler.scheduleDelayed(seconds);
        } else {
            AlarmScheduler.cancelAll();
        }
    }
}
