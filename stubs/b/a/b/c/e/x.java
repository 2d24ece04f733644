// Base of the stand-ins for MjSip's authentication headers (no name is used by the callers; here b.a.b.c.e.x):
// "Scheme name=value, name=\"value\", ..." (RFC 2617 §1.2, §3.2).
package b.a.b.c.e;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.StringJoiner;

public class x extends p {
    String scheme;
    final LinkedHashMap<String, String> params = new LinkedHashMap<>();

    public x(String name, String scheme) {
        super(name, null);
        this.scheme = scheme;
    }

    public x(p h) {
        super(h);
        String s = value.trim();
        int sp = s.indexOf(' ');
        if (sp > 0 && s.substring(0, sp).indexOf('=') < 0) {
            scheme = s.substring(0, sp);
            s = s.substring(sp + 1);
        }
        boolean quoted = false;
        int start = 0;
        for (int i = 0; i <= s.length(); i++) {
            char ch = i < s.length() ? s.charAt(i) : ',';
            if (ch == '"') quoted = !quoted;
            if (ch == ',' && !quoted) {
                String t = s.substring(start, i).trim();
                int eq = t.indexOf('=');
                if (eq > 0) params.put(t.substring(0, eq).trim().toLowerCase(), t.substring(eq + 1).trim().replace("\"", ""));
                start = i + 1;
            }
        }
    }

    public String getParam(String n) {
        return params.get(n);
    }

    /** Adds (or replaces) a parameter; a null value adds nothing. */
    public void addParam(String n, String v) {
        if (v != null) params.put(n, v);
    }

    @Override
    public String b() {
        StringJoiner sj = new StringJoiner(", ", scheme != null ? scheme + " " : "", "");
        for (Map.Entry<String, String> e : params.entrySet()) {
            boolean token = e.getKey().matches("qop|nc|algorithm|stale");
            sj.add(e.getKey() + "=" + (token ? e.getValue() : "\"" + e.getValue() + "\""));
        }
        return sj.toString();
    }
}
