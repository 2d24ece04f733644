/*
 * Callbacks that SipEngine uses to report registration results, incoming and ended calls, call
 * progress, received messages and the delay, in seconds, before the next registration retry or
 * keep-alive.
 */
package com.calbevex.sip;

import com.bravaren.lingyang.http.bean.SipMsg;

public abstract interface SipEventListener {
    public abstract void onRegisterSuccess();

    public abstract void onRegisterFailed(int paramInt);

    public abstract void onRegisterStarted();

    public abstract void onRegisterRetry(int paramInt);

    public abstract void onIncomingCall(String paramString);

    public abstract void onCallEstablished();

    public abstract void onCallEnded(int paramInt);

    public abstract void onCallProgress(int paramInt);

    public abstract void onMessageReceived(SipMsg message);

    public abstract void onKeepAliveScheduled(int paramInt);

}
