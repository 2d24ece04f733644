// Stands in for MjSip's transaction.TransactionClientListener (obfuscated b.a.b.c.h.i).
package b.a.b.c.h;

import b.a.b.c.f.e_2;

public interface i {
    /** onTransSuccessResponse (2xx) */
    void a(h tc, e_2 response);

    /** onTransProvisionalResponse (1xx) */
    void b(h tc, e_2 response);

    /** onTransFailureResponse (3xx-6xx) */
    void c(h tc, e_2 response);

    /** onTransTimeout */
    void a(h tc);
}
