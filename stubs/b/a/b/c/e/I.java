// Stands in for MjSip's header.WwwAuthenticateHeader (obfuscated b.a.b.c.e.I): realm k(), qop options i().
package b.a.b.c.e;

public class I extends x {
    public I(p h) {
        super(h);
    }

    /** getRealmParam() */
    public String k() {
        return getParam("realm");
    }

    /** getQopOptionsParam() */
    public String i() {
        return getParam("qop");
    }
}
