// Stands in for MjSip's header.ExpiresHeader (obfuscated b.a.b.c.e.n): delta seconds c().
package b.a.b.c.e;

public class n extends p {
    public n(int seconds) {
        super("Expires", String.valueOf(seconds));
    }

    public n(p h) {
        super(h);
    }

    /** getDeltaSeconds() */
    public int c() {
        return Integer.parseInt(value.trim());
    }
}
