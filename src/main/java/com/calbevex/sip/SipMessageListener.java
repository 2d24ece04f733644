package com.calbevex.sip;

/**
 * Call-state callbacks that the call session (InviteSession) reports to SipEngine.
 */
public interface SipMessageListener {
    void onIncomingCall(String number);

    void onCallEstablished();

    void onCallEnd();

    void onCallClosing();

    void onCallClosed();

    void onCallCanceling();

    void onCallTimeout();

    void onRefused(int reason);

    /** Call progress (180 or 183) of an outgoing call; SipEngine shares it with MessageListener. */
    void onError(int progress);
}
