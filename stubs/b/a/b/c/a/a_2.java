// Stands in for MjSip's address.NameAddress (obfuscated b.a.b.c.a.a_2): an optional display name and a SIP URL,
// parsed from "\"Name\" <sip:u@h>", "<sip:u@h>", "sip:u@h" or "u@h" (the scheme is added when missing).
package b.a.b.c.a;

public class a_2 {
    String name;
    final c url;

    public a_2(String s) {
        s = s.trim();
        int lt = s.indexOf('<');
        if (lt >= 0) {
            String n = s.substring(0, lt).trim().replace("\"", "");
            name = n.isEmpty() ? null : n;
            s = s.substring(lt + 1, s.indexOf('>', lt));
        }
        url = new c(s);
    }

    /** getAddress() */
    public c a() {
        return url;
    }

    @Override
    public String toString() {
        return (name != null ? "\"" + name + "\" " : "") + "<" + url + ">";
    }
}
