// Stands in for MjSip's header.ProxyAuthorizationHeader (no name is used by the callers; here b.a.b.c.e.v).
package b.a.b.c.e;

public class v extends d_2 {
    public v(String scheme) {
        super(scheme);
        name = "Proxy-Authorization";
    }
}
