// Stands in for MjSip's message.Message (obfuscated b.a.b.c.f.e_2): a BaseMessage, parsed from a datagram.
package b.a.b.c.f;

import b.a.b.c.e.A;
import b.a.b.c.e.E;
import b.a.b.c.e.p;

import java.nio.charset.StandardCharsets;

public class e_2 extends a_2 {
    static final String[][] COMPACT = {{"v", "Via"}, {"f", "From"}, {"t", "To"}, {"i", "Call-ID"}, {"m", "Contact"},
            {"l", "Content-Length"}, {"c", "Content-Type"}, {"k", "Supported"}};

    /** Parses a SIP message (RFC 3261 §7); throws on a malformed start line. */
    public static e_2 parse(byte[] data, int len) {
        String head = new String(data, 0, len, StandardCharsets.ISO_8859_1);
        int end = head.indexOf("\r\n\r\n"), sep = 4;
        if (end < 0) { end = head.indexOf("\n\n"); sep = 2; }
        if (end < 0) { end = len; sep = 0; }
        String[] lines = head.substring(0, end).split("\r?\n");
        e_2 m = new e_2();
        String[] t = lines[0].trim().split(" ", 3);
        if (t[0].startsWith("SIP/")) m.statusLine = new E(Integer.parseInt(t[1]), t.length > 2 ? t[2] : "");
        else m.requestLine = new A(t[0], t[1]);
        String cur = null;
        for (int i = 1; i <= lines.length; i++) {
            String l = i < lines.length ? lines[i] : null;
            if (l != null && (l.startsWith(" ") || l.startsWith("\t"))) { cur += " " + l.trim(); continue; }
            if (cur != null && cur.indexOf(':') > 0) m.addLine(cur);
            cur = l;
        }
        int start = Math.min(end + sep, len);
        int blen = len - start;
        if (m.get("Content-Length") != null) blen = Math.min(blen, Integer.parseInt(m.get("Content-Length").b().trim()));
        if (blen > 0) m.body = new String(data, start, blen, StandardCharsets.UTF_8);
        return m;
    }

    /** Adds "Name: value" with the full name; Via and Contact lists are split at commas outside quotes and <>. */
    void addLine(String line) {
        String name = line.substring(0, line.indexOf(':')).trim(), value = line.substring(line.indexOf(':') + 1).trim();
        for (String[] c : COMPACT) if (c[0].equalsIgnoreCase(name)) name = c[1];
        if (!name.equalsIgnoreCase("Via") && !name.equalsIgnoreCase("Contact")) {
            headers.add(new p(name, value));
            return;
        }
        int depth = 0, from = 0;
        for (int i = 0; i <= value.length(); i++) {
            char ch = i < value.length() ? value.charAt(i) : ',';
            if (ch == '"') depth ^= 1;
            else if (ch == '<') depth |= 2;
            else if (ch == '>') depth &= 1;
            else if (ch == ',' && depth == 0) {
                headers.add(new p(name, value.substring(from, i).trim()));
                from = i + 1;
            }
        }
    }
}
