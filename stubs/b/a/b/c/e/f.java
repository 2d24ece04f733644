// Stands in for MjSip's header.CallIdHeader (no name is used by the callers; here b.a.b.c.e.f): getCallId c().
package b.a.b.c.e;

public class f extends p {
    public f(String callId) {
        super("Call-ID", callId);
    }

    public f(p h) {
        super(h);
    }

    /** getCallId() */
    public String c() {
        return value.trim();
    }
}
