// Stands in for MjSip's header.CSeqHeader (obfuscated b.a.b.c.e.e_2): "number METHOD", incSequenceNumber e().
package b.a.b.c.e;

public class e_2 extends p {
    long seq;
    final String method;

    public e_2(long seq, String method) {
        super("CSeq", null);
        this.seq = seq;
        this.method = method;
    }

    public e_2(p h) {
        this(Long.parseLong(h.b().trim().split("\\s+")[0]), h.b().trim().split("\\s+")[1]);
    }

    /** incSequenceNumber() */
    public void e() {
        seq++;
    }

    public String getMethod() {
        return method;
    }

    @Override
    public String b() {
        return seq + " " + method;
    }
}
