// Stands in for MjSip's provider.TransactionIdentifier (obfuscated b.a.b.c.g.l): a key for listeners and
// transactions, either a method name ("MESSAGE") or a transaction's "branch METHOD".
package b.a.b.c.g;

public class l {
    final String id;

    public l(String id) {
        this.id = id;
    }

    /**
     * The id of the transaction a request or response belongs to (RFC 3261 §17.1.3): top Via branch and CSeq
     * method; Call-ID and CSeq stand in for a missing branch (RFC 2543 peers).
     */
    public static l of(b.a.b.c.f.e_2 m) {
        String branch = m.C().getParam("branch");
        return new l((branch != null ? branch : m.e().c() + " " + m.d().b()) + " " + m.B());
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof l && ((l) o).id.equals(id);
    }

    @Override
    public int hashCode() {
        return id.hashCode();
    }

    @Override
    public String toString() {
        return id;
    }
}
