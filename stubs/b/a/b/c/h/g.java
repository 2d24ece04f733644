// Stands in for MjSip's transaction.Transaction (obfuscated b.a.b.c.h.g): its identifier d().
package b.a.b.c.h;

import b.a.b.c.g.l;

public abstract class g {
    final l id;

    protected g(l id) {
        this.id = id;
    }

    /** getTransactionId() */
    public l d() {
        return id;
    }
}
