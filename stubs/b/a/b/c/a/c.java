// Stands in for MjSip's address.SipURL (no name is used by the callers; here b.a.b.c.a.c):
// "sip:user@host:port;params", with host a() and user name f() (RFC 3261 §19.1).
package b.a.b.c.a;

public class c {
    final String url;
    String user, host;
    int port = -1;

    public c(String s) {
        s = s.trim();
        url = s.matches("(?i)(sips?|tel):.*") ? s : "sip:" + s;
        String rest = url.substring(url.indexOf(':') + 1);
        int end = rest.length();
        for (char ch : new char[] {';', '?'}) if (rest.indexOf(ch) >= 0) end = Math.min(end, rest.indexOf(ch));
        rest = rest.substring(0, end);
        int at = rest.lastIndexOf('@');
        if (at >= 0) {
            user = rest.substring(0, at);
            if (user.indexOf(':') >= 0) user = user.substring(0, user.indexOf(':'));
            rest = rest.substring(at + 1);
        }
        int colon = rest.lastIndexOf(':');
        if (colon > 0 && rest.indexOf(']') < colon) {
            port = Integer.parseInt(rest.substring(colon + 1));
            rest = rest.substring(0, colon);
        }
        host = rest;
    }

    /** getHost() */
    public String a() {
        return host;
    }

    /** getUserName() */
    public String f() {
        return user;
    }

    /** getPort(): -1 when the URL has none. */
    public int port() {
        return port;
    }

    @Override
    public String toString() {
        return url;
    }
}
