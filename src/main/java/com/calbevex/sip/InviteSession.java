package com.calbevex.sip;

import b.a.b.c.e.A;
import b.a.b.c.e.H;
import b.a.b.c.e.I;
import b.a.b.c.e.p;
import b.a.b.c.e.w;
import b.a.b.c.f.e_2;
import b.a.b.c.h.h;

import com.calbevex.voice.VoiceCore;
import com.calbevex.voice.codecs.Codecs;
import com.calbevex.yunhuabao.commons.SettingsStore;
import com.bravaren.lingyang.common.AppLog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.TimerTask;
import java.util.UUID;

/**
 * The SIP call SipEngine drives, one at a time (RFC 3261 §12-15): call() sends an INVITE with an SDP offer
 * (RFC 3264) of the payload types SettingsStore.getCodecs() lists that Codecs has (PCMU, PCMA) plus
 * telephone-event; accept() answers the waiting INVITE with 200 and the SDP answer; hangup() sends BYE, CANCEL or
 * 486; listen() waits for the next call; sendDtmf() sends an INFO (application/dtmf-relay). The voice runs through
 * VoiceCore between SipConfig.audioPortBase and the peer's SDP address. In-dialog requests go to the peer's
 * Contact (no Record-Route set is kept). The listener hears only of the current call.
 */
public class InviteSession implements b.a.b.c.g.i {
    final b.a.b.c.g.g provider;
    final SipMessageListener listener;
    final SipConfig config;
    /** The server's "host:port", copied once as MessageAgent does (a 401 to REGISTER puts the realm in config.domain). */
    final String domain;
    final VoiceCore voiceCore;
    /** The current call, null when idle. */
    Call call;

    public InviteSession(b.a.b.c.g.g provider, SipMessageListener listener, SipConfig config) {
        this.provider = provider;
        this.listener = listener;
        this.config = config;
        this.domain = config.domain;
        this.voiceCore = VoiceCore.getInstance(config.getContext());
    }

    /** One INVITE dialog: From and To as this side sends them, the peer's target URI and the media. */
    class Call implements b.a.b.c.h.i {
        final boolean incoming;
        final String localTag = UUID.randomUUID().toString().substring(0, 8);
        String callId = UUID.randomUUID() + "@" + provider.e();
        String from, to, uri, offer, remoteIp;
        e_2 invite;
        long cseq = 1;
        int remotePort, payload = -1;
        boolean proceeding, established, cancelPending, ended, authTried, acked;

        Call(boolean incoming) {
            this.incoming = incoming;
        }

        @Override
        public void a(h tc, e_2 r) {
            response(this, tc, r);
        }

        @Override
        public void b(h tc, e_2 r) {
            response(this, tc, r);
        }

        @Override
        public void c(h tc, e_2 r) {
            response(this, tc, r);
        }

        @Override
        public void a(h tc) {
            response(this, tc, null);
        }
    }

    public synchronized void listen() {
        call = null;
        for (String method : new String[] {"INVITE", "ACK", "BYE", "CANCEL", "INFO"}) {
            provider.a(new b.a.b.c.g.l(method), this);
        }
    }

    /** INVITE to number at the server's domain; false while a call is on or the stack is down. anonymous is not used. */
    public synchronized boolean call(String number, boolean anonymous) {
        if (call != null || !provider.i()) {
            return false;
        }
        Call c = new Call(false);
        c.uri = new b.a.b.c.a.c(number.indexOf('@') < 0 ? number + "@" + domain : number).toString();
        c.from = new b.a.b.c.a.a_2(config.fromUri) + ";tag=" + c.localTag;
        c.to = "<" + c.uri + ">";
        c.offer = sdp(c, codecs());
        call = c;
        invite(c, null);
        return true;
    }

    /** 200 with the SDP answer (an offer when the INVITE had none), resent until the ACK comes. */
    public synchronized boolean accept() {
        Call c = call;
        if (c == null || !c.incoming || c.established) {
            return false;
        }
        e_2 ok = respond(c, c.invite, 200, sdp(c, c.payload >= 0 ? Collections.singletonList(String.valueOf(c.payload)) : codecs()));
        c.established = true;
        if (c.remoteIp != null) {
            startMedia(c);
        }
        resend(c, ok, 500);
        return true;
    }

    public synchronized void hangup() {
        Call c = call;
        call = null;
        if (c == null || c.ended) {
            return;
        }
        if (c.established) {
            inDialog(c, "BYE", null, null);
        } else if (c.incoming) {
            respond(c, c.invite, 486, null);
        } else if (c.proceeding) {
            cancel(c);
        } else {
            // a CANCEL waits for the first provisional response (RFC 3261 §9.1)
            c.cancelPending = true;
        }
        end(c);
    }

    public synchronized void sendDtmf(char code, int duration) {
        Call c = call;
        if (c != null && c.established) {
            inDialog(c, "INFO", "application/dtmf-relay", "Signal=" + code + "\r\nDuration=" + duration + "\r\n");
        }
    }

    /** Requests from the provider: a new INVITE, and ACK, BYE, CANCEL, INFO or a re-INVITE of the current call. */
    @Override
    public synchronized void a(b.a.b.c.g.g sipProvider, e_2 req) {
        String method = req.v().b();
        AppLog.info("InviteSession", "received " + method);
        Call c = call;
        boolean mine = c != null && c.callId.equals(req.e().c());
        if (method.equals("INFO")) {
            respond(null, req, mine ? 200 : 481, null);
        } else if (method.equals("ACK")) {
            if (mine && !c.acked) {
                c.acked = true;
                if (c.remoteIp == null && remote(c, req.c())) {
                    startMedia(c);
                }
            }
        } else if (method.equals("BYE") || method.equals("CANCEL")) {
            boolean cancel = method.equals("CANCEL");
            if (!mine || cancel && (!c.incoming || c.established)) {
                respond(null, req, 481, null);
                return;
            }
            respond(null, req, 200, null);
            if (cancel) {
                respond(c, c.invite, 487, null);
            }
            end(c);
            call = null;
            if (cancel) {
                listener.onCallCanceling();
            } else {
                listener.onCallClosing();
            }
        } else if (mine && c.established) {
            // re-INVITE (session refresh or hold): the same media again
            respond(c, req, 200, sdp(c, Collections.singletonList(String.valueOf(c.payload))));
        } else if (c != null) {
            respond(null, req, 486, null);
        } else {
            c = new Call(true);
            c.invite = req;
            c.callId = req.e().c();
            c.from = req.z().b() + ";tag=" + c.localTag;
            c.to = req.o().b();
            c.uri = (req.J() ? req.h() : req.o()).d().a().toString();
            if (req.c() != null && !remote(c, req.c())) {
                respond(null, req, 488, null);
                return;
            }
            call = c;
            respond(c, req, 180, null);
            listener.onIncomingCall(req.o().d().a().f());
        }
    }

    /** Responses to this side's requests (r null: timeout). INFO and CANCEL results are not followed. */
    synchronized void response(Call c, h tc, e_2 r) {
        String method = tc.e();
        int code = r == null ? 408 : r.y().a();
        AppLog.info("InviteSession", method + " " + code);
        if (method.equals("BYE") && code >= 200) {
            listener.onCallClosed();
        }
        if (!method.equals("INVITE")) {
            return;
        }
        if (r == null) {
            if (c == call) {
                end(c);
                call = null;
                listener.onCallTimeout();
            }
        } else if (code < 200) {
            c.proceeding = true;
            if (c.cancelPending) {
                c.cancelPending = false;
                cancel(c);
            } else if (!c.ended && remote(c, r.c())) {
                startMedia(c); // early media (183)
            } else if (!c.ended && code == 180) {
                voiceCore.ringback(true);
            }
            if (!c.ended && (code == 180 || code == 183)) {
                listener.onError(code); // the far end rings: SipEngine hands it on as call progress
            }
        } else if (code < 300) {
            c.to = r.z().b();
            if (r.J()) {
                c.uri = r.h().d().a().toString();
            }
            provider.a(request(c, "ACK", c.cseq, null), null);
            if (c.ended) {
                // answered while this side hung up
                inDialog(c, "BYE", null, null);
                return;
            }
            c.established = true;
            if (remote(c, r.c())) {
                startMedia(c);
            }
            listener.onCallEstablished();
        } else {
            // the INVITE transaction's ACK (same branch, the response's To), then a digest retry or the end
            e_2 ack = request(c, "ACK", c.cseq, tc.b().C().getParam("branch"));
            ack.a(r.z());
            provider.a(ack, null);
            I challenge = code == 401 ? r.E() : code == 407 ? r.r() : null;
            if (challenge != null && !c.authTried && !c.ended) {
                c.authTried = true;
                b.a.b.c.b.a_2 digest = new b.a.b.c.b.a_2("INVITE", c.uri, challenge,
                        challenge.i() != null ? "auth" : null, null, config.userName, config.password);
                c.cseq++;
                invite(c, code == 401 ? digest.a() : digest.b());
            } else if (c == call) {
                end(c);
                call = null;
                listener.onRefused(code);
            }
        }
    }

    void invite(Call c, p auth) {
        e_2 m = request(c, "INVITE", c.cseq, null);
        if (auth != null) {
            m.a(auth);
        }
        m.b("application/sdp", c.offer);
        c.invite = m;
        new h(provider, m, c, 32000).f();
    }

    /** CANCEL: the INVITE's request-URI, Call-ID, From, To, CSeq number and Via branch (RFC 3261 §9.1). */
    void cancel(Call c) {
        new h(provider, request(c, "CANCEL", c.cseq, c.invite.C().getParam("branch")), null, 32000).f();
    }

    void inDialog(Call c, String method, String type, String body) {
        e_2 m = request(c, method, ++c.cseq, null);
        if (body != null) {
            m.b(type, body);
        }
        new h(provider, m, c, 32000).f();
    }

    /** A request of call c to its target URI; a null branch takes a new one. */
    e_2 request(Call c, String method, long cseq, String branch) {
        e_2 m = new e_2();
        m.a(new A(method, c.uri));
        m.a(new H(provider.e(), provider.d(), branch != null ? branch : b.a.b.c.g.g.j()));
        m.a(new p("Max-Forwards", "70"));
        m.a(new p("From", c.from));
        m.a(new p("To", c.to));
        m.a(new p("Call-ID", c.callId));
        m.a(new b.a.b.c.e.e_2(cseq, method));
        if (method.equals("INVITE")) {
            m.a(new p("Contact", new b.a.b.c.a.a_2(config.requestUri).toString()));
        }
        if (b.a.b.c.g.j.r != null && !b.a.b.c.g.j.r.isEmpty()) {
            m.a(new p("User-Agent", b.a.b.c.g.j.r));
        }
        return m;
    }

    /** Sends a response to req; with c, its To carries c's tag and a 1xx/2xx this side's Contact. */
    e_2 respond(Call c, e_2 req, int code, String sdp) {
        e_2 r = b.a.b.c.f.b_2.a(req, code, null, c != null && code < 300 ? new b.a.b.c.a.a_2(config.requestUri) : null);
        if (c != null) {
            w to = r.z();
            to.setParam("tag", c.localTag);
            r.a(to);
        }
        if (sdp != null) {
            r.b("application/sdp", sdp);
        }
        provider.a(r, req.g());
        return r;
    }

    /** The 2xx again after T1, 2·T1, … (at most T2 apart) until the ACK, for about 20 s (RFC 3261 §13.3.1.4). */
    void resend(final Call c, final e_2 ok, final long delay) {
        provider.timer.schedule(new TimerTask() {
            @Override
            public void run() {
                synchronized (InviteSession.this) {
                    if (c.acked || c.ended || delay > 32000) {
                        return;
                    }
                    provider.a(ok, c.invite.g());
                }
                resend(c, ok, delay * 2);
            }
        }, Math.min(delay, b.a.b.c.g.j.k));
    }

    /** The payload types of SettingsStore.getCodecs() that Codecs can play. */
    static List<String> codecs() {
        List<String> pts = new ArrayList<String>();
        for (String pt : SettingsStore.getCodecs().trim().split(" +")) {
            if (pt.matches("\\d+") && Codecs.get(Integer.parseInt(pt)) != null) {
                pts.add(pt);
            }
        }
        return pts;
    }

    String sdp(Call c, List<String> pts) {
        String ip = provider.e();
        int id = c.callId.hashCode() & 0x7fffffff;
        int dtmf = config.dtmfPayloadType;
        StringBuilder s = new StringBuilder("v=0\r\no=- " + id + " " + id + " IN IP4 " + ip + "\r\ns=-\r\nc=IN IP4 " + ip
                + "\r\nt=0 0\r\nm=audio " + config.audioPortBase + " RTP/AVP");
        for (String pt : pts) {
            s.append(' ').append(pt);
        }
        s.append(' ').append(dtmf).append("\r\n");
        for (String pt : pts) {
            s.append("a=rtpmap:").append(pt).append(pt.equals("0") ? " PCMU/8000\r\n" : " PCMA/8000\r\n");
        }
        return s.append("a=rtpmap:" + dtmf + " telephone-event/8000\r\na=fmtp:" + dtmf + " 0-15\r\n").toString();
    }

    /** Takes the address of the peer's first audio stream and its first payload type this side has; false when none. */
    boolean remote(Call c, String sdp) {
        if (sdp == null) {
            return false;
        }
        String ip = null;
        int port = -1, pt = -1;
        boolean other = false;
        List<String> ours = codecs();
        for (String line : sdp.split("\r?\n")) {
            line = line.trim();
            if (line.startsWith("m=")) {
                if (port >= 0) {
                    break;
                }
                String[] f = line.substring(2).split(" +");
                other = !f[0].equals("audio");
                String p = f.length > 1 ? f[1].split("/")[0] : "";
                if (!other && p.matches("\\d{1,5}")) {
                    port = Integer.parseInt(p);
                    for (int i = 3; i < f.length && pt < 0; i++) {
                        pt = ours.contains(f[i]) ? Integer.parseInt(f[i]) : -1;
                    }
                }
            } else if (line.startsWith("c=IN IP4 ") && !other) {
                ip = line.substring(9).split("/")[0];
            }
        }
        if (ip == null || port <= 0 || pt < 0) {
            return false;
        }
        c.remoteIp = ip;
        c.remotePort = port;
        c.payload = pt;
        return true;
    }

    void startMedia(Call c) {
        voiceCore.ringback(false);
        voiceCore.start(config.audioPortBase, c.remoteIp, c.remotePort, Codecs.get(c.payload));
    }

    void end(Call c) {
        c.ended = true;
        voiceCore.ringback(false);
        voiceCore.stop();
    }
}
