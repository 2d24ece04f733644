// Stands in for MjSip's header.StatusLine (obfuscated b.a.b.c.e.E): "SIP/2.0 code reason", code a(), reason b().
package b.a.b.c.e;

public class E {
    final int code;
    final String reason;

    public E(int code, String reason) {
        this.code = code;
        this.reason = reason;
    }

    /** getCode() */
    public int a() {
        return code;
    }

    /** getReason() */
    public String b() {
        return reason;
    }

    @Override
    public String toString() {
        return "SIP/2.0 " + code + " " + reason;
    }
}
