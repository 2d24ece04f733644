// Stands in for MjSip's transaction.TransactionClient, Sipdroid variant with a timeout argument (obfuscated
// b.a.b.c.h.h): a non-INVITE client transaction (RFC 3261 §17.1.2). request f() sends the request and retransmits it
// after T1, 2·T1, … up to T2 (SipStack.k; T2 alone once a provisional response came) until a final response or the
// timeout (an INVITE stops both at its first provisional response, see waiting()); terminate g() stops it without
// telling the listener.
package b.a.b.c.h;

import b.a.b.c.f.e_2;
import b.a.b.c.g.l;

import java.util.TimerTask;

public class h extends g {
    static final long T1 = 500;
    final b.a.b.c.g.g provider;
    final e_2 request;
    final i listener;
    final long timeout;
    boolean proceeding, done;
    long interval = T1;
    TimerTask retransmit, timer;

    public h(b.a.b.c.g.g provider, e_2 request, i listener, int timeoutMillis) {
        super(l.of(request));
        this.provider = provider;
        this.request = request;
        this.listener = listener;
        this.timeout = timeoutMillis;
    }

    /** getRequestMessage() */
    public e_2 b() {
        return request;
    }

    /** getTransactionMethod() */
    public String e() {
        return request.B();
    }

    /** request() */
    public synchronized void f() {
        provider.addClient(this);
        provider.a(request, null);
        timer = new TimerTask() {
            @Override
            public void run() {
                synchronized (h.this) {
                    if (waiting()) return;
                    end();
                }
                if (listener != null) listener.a(h.this);
            }
        };
        provider.timer.schedule(timer, timeout);
        scheduleRetransmit();
    }

    void scheduleRetransmit() {
        retransmit = new TimerTask() {
            @Override
            public void run() {
                synchronized (h.this) {
                    if (waiting()) return;
                    provider.a(request, null);
                    interval = proceeding ? b.a.b.c.g.j.k : Math.min(2 * interval, b.a.b.c.g.j.k);
                    scheduleRetransmit();
                }
            }
        };
        provider.timer.schedule(retransmit, interval);
    }

    /**
     * Done, or an INVITE that had a provisional response: that one waits for its final response without
     * retransmission or timeout (RFC 3261 §17.1.1.2; added for com.calbevex.sip.InviteSession).
     */
    boolean waiting() {
        return done || proceeding && request.B().equals("INVITE");
    }

    /** terminate() */
    public synchronized void g() {
        end();
    }

    synchronized void end() {
        done = true;
        if (retransmit != null) retransmit.cancel();
        if (timer != null) timer.cancel();
        provider.removeClient(this);
    }

    /** A response of this transaction, from the provider's receive thread. */
    public void onResponse(e_2 resp) {
        int code = resp.y().a();
        synchronized (this) {
            if (done) return;
            if (code < 200) {
                proceeding = true;
                interval = b.a.b.c.g.j.k;
            } else {
                end();
            }
        }
        if (listener == null) return;
        if (code < 200) listener.b(this, resp);
        else if (code < 300) listener.a(this, resp);
        else listener.c(this, resp);
    }
}
