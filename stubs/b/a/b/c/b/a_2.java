// Stands in for MjSip's authentication.DigestAuthentication (obfuscated b.a.b.c.b.a_2): HTTP digest (RFC 2617 §3.2.2)
// with MD5, and qop "auth" or "auth-int". Built from a challenge (then a() / b() give the Authorization /
// Proxy-Authorization header) or from an Authorization header (then c() gives its response value).
package b.a.b.c.b;

import b.a.b.c.e.I;
import b.a.b.c.e.d_2;
import b.a.b.c.e.v;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;

public class a_2 {
    final String method, body, password;
    final d_2 params = new d_2("Digest");

    public a_2(String method, String uri, I challenge, String qop, String body, String username, String password) {
        this.method = method;
        this.body = body;
        this.password = password;
        params.k(username);
        params.h(challenge.k());
        params.e(challenge.getParam("nonce"));
        params.j(uri);
        params.addParam("algorithm", challenge.getParam("algorithm"));
        params.addParam("opaque", challenge.getParam("opaque"));
        if (qop != null) {
            params.g(qop);
            params.addParam("nc", "00000001");
            params.addParam("cnonce", cnonce());
        }
    }

    /**
     * From an Authorization header. When it names a qop but carries no cnonce/nc, they are added to that header
     * here (the caller then sends the header with the response of c()); a qop response needs them.
     */
    public a_2(String method, d_2 auth, String body, String password) {
        this.method = method;
        this.body = body;
        this.password = password;
        if (auth.getParam("qop") != null && auth.getParam("cnonce") == null) {
            auth.addParam("nc", "00000001");
            auth.addParam("cnonce", cnonce());
        }
        for (String n : new String[] {"username", "realm", "nonce", "uri", "algorithm", "opaque", "qop", "nc", "cnonce"}) {
            params.addParam(n, auth.getParam(n));
        }
    }

    static String cnonce() {
        byte[] b = new byte[8];
        new SecureRandom().nextBytes(b);
        return String.format("%016x", new BigInteger(1, b));
    }

    static String md5(String s) {
        try {
            byte[] d = MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8));
            return String.format("%032x", new BigInteger(1, d));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    /** getResponse(): request-digest = KD(H(A1), nonce[:nc:cnonce:qop]:H(A2)). */
    public String c() {
        String ha1 = md5(params.getParam("username") + ":" + params.getParam("realm") + ":" + password);
        String qop = params.getParam("qop");
        String a2 = method + ":" + params.getParam("uri");
        if ("auth-int".equalsIgnoreCase(qop)) a2 += ":" + md5(body != null ? body : "");
        String nonce = params.getParam("nonce");
        return md5(ha1 + ":" + (qop == null ? nonce : nonce + ":" + params.getParam("nc") + ":" + params.getParam("cnonce") + ":" + qop)
                + ":" + md5(a2));
    }

    <T extends d_2> T fill(T h) {
        for (String n : new String[] {"username", "realm", "nonce", "uri"}) h.addParam(n, params.getParam(n));
        h.i(c());
        for (String n : new String[] {"algorithm", "opaque", "qop", "nc", "cnonce"}) h.addParam(n, params.getParam(n));
        return h;
    }

    /** getAuthorizationHeader() */
    public d_2 a() {
        return fill(new d_2("Digest"));
    }

    /** getProxyAuthorizationHeader() */
    public v b() {
        return fill(new v("Digest"));
    }
}
