// Stands in for MjSip's message.BaseMessage (obfuscated b.a.b.c.f.a_2): a SIP request or response, its start
// line, its headers in order and its body (RFC 3261 §7). Getters and setters keep the fork's names (see libs.md §3).
package b.a.b.c.f;

import b.a.b.c.e.A;
import b.a.b.c.e.E;
import b.a.b.c.e.H;
import b.a.b.c.e.I;
import b.a.b.c.e.c;
import b.a.b.c.e.f;
import b.a.b.c.e.h;
import b.a.b.c.e.n;
import b.a.b.c.e.o;
import b.a.b.c.e.p;
import b.a.b.c.e.u;
import b.a.b.c.e.w;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Vector;

public class a_2 {
    A requestLine;
    E statusLine;
    final ArrayList<p> headers = new ArrayList<>();
    String body;
    InetSocketAddress source;

    p get(String n) {
        for (p x : headers) if (x.getName().equalsIgnoreCase(n)) return x;
        return null;
    }

    void removeAll(String n) {
        headers.removeIf(x -> x.getName().equalsIgnoreCase(n));
    }

    public void setSource(InetSocketAddress from) {
        source = from;
    }

    public boolean isRequest() {
        return requestLine != null;
    }

    /** getAuthenticationInfoHeader() */
    public c b() { return get("Authentication-Info") == null ? null : new c(get("Authentication-Info")); }
    /** getBody() */
    public String c() { return body; }
    /** getCSeqHeader() */
    public b.a.b.c.e.e_2 d() { return get("CSeq") == null ? null : new b.a.b.c.e.e_2(get("CSeq")); }
    /** getCallIdHeader() */
    public f e() { return get("Call-ID") == null ? null : new f(get("Call-ID")); }
    /** getConnectionId(): here the address the message came from (null for messages made here). */
    public InetSocketAddress g() { return source; }
    /** getContactHeader() */
    public h h() { return get("Contact") == null ? null : new h(get("Contact")); }
    /** getContacts() */
    public o i() {
        Vector<p> all = new Vector<>();
        for (p x : headers) if (x.getName().equalsIgnoreCase("Contact")) all.add(x);
        return new o(all);
    }
    /**
     * The vendor's device-id header (L: libs.md §3 places k() between getContacts and getExpiresHeader and
     * SipEngine compares it with the device GUID). Assumed to be "X-Device-Id", the header the REGISTER factory
     * (b_2) fills with the GUID.
     */
    public p k() { return get("X-Device-Id"); }
    /** getExpiresHeader() */
    public n m() { return get("Expires") == null ? null : new n(get("Expires")); }
    /** getFromHeader() */
    public w o() { return get("From") == null ? null : new w(get("From")); }
    /** getProxyAuthenticateHeader() */
    public u r() { return get("Proxy-Authenticate") == null ? null : new u(get("Proxy-Authenticate")); }
    /** getRequestLine() */
    public A v() { return requestLine; }
    /** getStatusLine() */
    public E y() { return statusLine; }
    /** getToHeader() */
    public w z() { return get("To") == null ? null : new w(get("To")); }
    /** getTransactionMethod(): the CSeq method. */
    public String B() { return d().getMethod(); }
    /** getViaHeader(): the top Via. */
    public H C() { return get("Via") == null ? null : new H(get("Via")); }
    /** getWwwAuthenticateHeader() */
    public I E() { return get("WWW-Authenticate") == null ? null : new I(get("WWW-Authenticate")); }
    /** hasAuthenticationInfoHeader() */
    public boolean F() { return get("Authentication-Info") != null; }
    /** hasAuthorizationHeader() (M: G()+aa() drop the stale credentials before a refresh) */
    public boolean G() { return get("Authorization") != null; }
    /** hasContactHeader() */
    public boolean J() { return get("Contact") != null; }
    /** hasExpiresHeader() */
    public boolean M() { return get("Expires") != null; }
    /** hasProxyAuthenticateHeader() */
    public boolean N() { return get("Proxy-Authenticate") != null; }
    /** hasWwwAuthenticateHeader() */
    public boolean T() { return get("WWW-Authenticate") != null; }
    /** removeAuthorizationHeader() (M, see G()) */
    public void aa() { removeAll("Authorization"); }
    /** removeServerHeader() (L: a remove…Header sorting just before removeViaHeader, called on a fresh 202; the To header is still read afterwards) */
    public void ka() { removeAll("Server"); }
    /** removeViaHeader(): removes the top Via. */
    public void ma() { headers.remove(get("Via")); }
    /** isMessage() (M): a MESSAGE request. */
    public boolean ta() { return isRequest() && requestLine.b().equalsIgnoreCase("MESSAGE"); }

    /** setCSeqHeader, setExpiresHeader, set(Proxy)AuthorizationHeader…: replaces the header of that name or appends it. */
    public void a(p hdr) {
        for (int i = 0; i < headers.size(); i++) {
            if (headers.get(i).getName().equalsIgnoreCase(hdr.getName())) {
                headers.set(i, hdr);
                return;
            }
        }
        headers.add(hdr);
    }

    /** addViaHeader(): the new Via goes on top. */
    public void a(H via) {
        int i = headers.indexOf(get("Via"));
        headers.add(i < 0 ? 0 : i, via);
    }

    /** setRequestLine() */
    public void a(A line) {
        requestLine = line;
    }

    /** addHeader(header, top): before the first or after the last header of that name (appended when none). */
    public void a(p hdr, boolean top) {
        int first = -1, last = -1;
        for (int i = 0; i < headers.size(); i++) {
            if (headers.get(i).getName().equalsIgnoreCase(hdr.getName())) {
                if (first < 0) first = i;
                last = i;
            }
        }
        headers.add(first < 0 ? headers.size() : top ? first : last + 1, hdr);
    }

    /** setBody(contentType, body) */
    public void b(String type, String text) {
        a(new p("Content-Type", type));
        body = text;
    }

    /** The message as sent on the wire, with Content-Length counted in UTF-8 bytes. */
    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder(isRequest() ? requestLine.toString() : statusLine.toString()).append("\r\n");
        for (p x : headers) if (!x.getName().equalsIgnoreCase("Content-Length")) sb.append(x).append("\r\n");
        sb.append("Content-Length: ").append(body == null ? 0 : body.getBytes(StandardCharsets.UTF_8).length).append("\r\n\r\n");
        return body == null ? sb.toString() : sb.append(body).toString();
    }
}
