// Stands in for MjSip's header.ProxyAuthenticateHeader (obfuscated b.a.b.c.e.u): a WWW-Authenticate for a proxy.
package b.a.b.c.e;

public class u extends I {
    public u(p h) {
        super(h);
    }
}
