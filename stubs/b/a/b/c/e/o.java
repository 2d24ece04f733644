// Stands in for MjSip's header.MultipleHeader (no name is used by the callers; here b.a.b.c.e.o):
// all headers of one name, a().
package b.a.b.c.e;

import java.util.Vector;

public class o {
    final Vector<p> headers;

    public o(Vector<p> headers) {
        this.headers = headers;
    }

    /** getHeaders() */
    public Vector<p> a() {
        return headers;
    }
}
