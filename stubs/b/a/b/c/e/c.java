// Stands in for MjSip's header.AuthenticationInfoHeader (no name is used by the callers; here b.a.b.c.e.c):
// nextnonce f() (RFC 2617 §3.2.3).
package b.a.b.c.e;

public class c extends x {
    public c(p h) {
        super(h);
    }

    /** getNextnonceParam() */
    public String f() {
        return getParam("nextnonce");
    }
}
