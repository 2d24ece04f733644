// Stands in for MjSip's message.MessageFactory (obfuscated b.a.b.c.f.b_2), vendor variant: the REGISTER and MESSAGE
// request factories and createResponse (RFC 3261 §8.1.1, §8.2.6, §10.2; RFC 3428).
package b.a.b.c.f;

import b.a.b.c.a.a_2;
import b.a.b.c.e.A;
import b.a.b.c.e.E;
import b.a.b.c.e.H;
import b.a.b.c.e.f;
import b.a.b.c.e.p;
import b.a.b.c.e.w;
import b.a.b.c.g.g;
import b.a.b.c.g.j;

import java.util.UUID;

public class b_2 {
    static String random() {
        return UUID.randomUUID().toString().replace("-", "").substring(0, 12);
    }

    static e_2 request(g provider, String method, String uri, a_2 to, a_2 from, a_2 contact, String icsi) {
        e_2 m = new e_2();
        m.a(new A(method, uri));
        m.a(new H(provider.e(), provider.d(), g.j()));
        m.a(new p("Max-Forwards", "70"));
        m.a(new w("To", to));
        w fromH = new w("From", from);
        fromH.setParam("tag", random());
        m.a(fromH);
        m.a(new f(random() + "@" + provider.e()));
        m.a(new b.a.b.c.e.e_2(1, method));
        if (contact != null) {
            b.a.b.c.e.h c = new b.a.b.c.e.h(contact);
            if (icsi != null) c.setParam("+g.3gpp.icsi-ref", icsi);
            m.a(c);
        }
        if (j.r != null && !j.r.isEmpty()) m.a(new p("User-Agent", j.r));
        return m;
    }

    /**
     * createRegisterRequest(provider, to, from, contact, qvalue, icsi, deviceGuid): the vendor's 7-argument form.
     * Sipdroid's 6-argument form takes (qvalue, icsi); the 7th (SipEngine passes the device GUID) is sent as the
     * header that Message.k() reads (L). RegisterAgent names these three userAgentHeader/allowHeader/supportedHeader.
     * The registration lasts SipStack.p seconds; the request goes to the registrar named by the To host.
     */
    public static e_2 a(g provider, a_2 to, a_2 from, a_2 contact, String qvalue, String icsi, String guid) {
        b.a.b.c.a.c url = to.a();
        e_2 m = request(provider, "REGISTER", "sip:" + url.a() + (url.port() > 0 ? ":" + url.port() : ""), to, from, contact, icsi);
        if (qvalue != null) {
            b.a.b.c.e.h c = m.h();
            c.setParam("q", qvalue);
            m.a(c);
        }
        m.a(new b.a.b.c.e.n(j.p));
        if (guid != null && !guid.isEmpty()) m.a(new p("X-Device-Id", guid));
        return m;
    }

    /** The vendor's MESSAGE request factory (M): to the To address, with the body as text/plain. */
    public static e_2 a(g provider, a_2 to, a_2 from, a_2 contact, String body, String icsi) {
        e_2 m = request(provider, "MESSAGE", to.a().toString(), to, from, contact, icsi);
        if (body != null) m.b("text/plain", body);
        return m;
    }

    /** createResponse(request, code, reason, contact): a null reason takes the standard text. */
    public static e_2 a(e_2 req, int code, String reason, a_2 contact) {
        e_2 r = new e_2();
        r.statusLine = new E(code, reason != null ? reason : h.a(code));
        for (p x : req.headers) {
            if (x.getName().matches("(?i)Via|From|Call-ID|CSeq|Record-Route")) r.headers.add(x);
            if (x.getName().equalsIgnoreCase("To")) {
                w to = new w(x);
                if (code > 100 && to.getParam("tag") == null) to.setParam("tag", random());
                r.headers.add(to);
            }
        }
        if (contact != null) r.a(new b.a.b.c.e.h(contact));
        if (j.q_2 != null && !j.q_2.isEmpty()) r.a(new p("Server", j.q_2));
        return r;
    }
}
