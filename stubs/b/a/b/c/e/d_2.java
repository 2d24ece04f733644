// Stands in for MjSip's header.AuthorizationHeader (obfuscated b.a.b.c.e.d_2): the add*Param setters
// k username, h realm, e nonce, j uri, g qop, i response.
package b.a.b.c.e;

public class d_2 extends x {
    public d_2(String scheme) {
        super("Authorization", scheme);
    }

    public d_2(p h) {
        super(h);
    }

    public void k(String username) {
        addParam("username", username);
    }

    public void h(String realm) {
        addParam("realm", realm);
    }

    public void e(String nonce) {
        addParam("nonce", nonce);
    }

    public void j(String uri) {
        addParam("uri", uri);
    }

    public void g(String qop) {
        addParam("qop", qop);
    }

    public void i(String response) {
        addParam("response", response);
    }
}
