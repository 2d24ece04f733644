// Stands in for MjSip's header.Header (obfuscated b.a.b.c.e.p): one SIP header, its name and value b().
// The typed headers below are copies: a getter of the message parses one, a setter stores it back.
package b.a.b.c.e;

public class p {
    protected String name;
    protected String value;

    public p(String name, String value) {
        this.name = name;
        this.value = value;
    }

    public p(p h) {
        this(h.name, h.b());
    }

    public String getName() {
        return name;
    }

    /** getValue() */
    public String b() {
        return value;
    }

    @Override
    public String toString() {
        return name + ": " + b();
    }

    /** The value of ";n=v" in a parameter list (unquoted; "" for a flag), null when absent. */
    public static String getParam(String params, String n) {
        for (String t : params.split(";")) {
            int eq = t.indexOf('=');
            if ((eq < 0 ? t : t.substring(0, eq)).trim().equalsIgnoreCase(n)) {
                return eq < 0 ? "" : t.substring(eq + 1).trim().replace("\"", "");
            }
        }
        return null;
    }

    /** The parameter list with n set to v (a flag when v is "", removed when v is null). */
    public static String setParam(String params, String n, String v) {
        StringBuilder sb = new StringBuilder();
        for (String t : params.split(";")) {
            int eq = t.indexOf('=');
            if (!t.trim().isEmpty() && !(eq < 0 ? t : t.substring(0, eq)).trim().equalsIgnoreCase(n)) {
                sb.append(';').append(t.trim());
            }
        }
        if (v != null) sb.append(';').append(n).append(v.isEmpty() ? "" : "=" + v);
        return sb.toString();
    }
}
