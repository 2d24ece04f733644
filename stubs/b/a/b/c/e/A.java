// Stands in for MjSip's header.RequestLine (obfuscated b.a.b.c.e.A): "METHOD uri SIP/2.0", address a(), method b().
package b.a.b.c.e;

import b.a.b.c.a.c;

public class A {
    final String method;
    final String uri;

    public A(String method, String uri) {
        this.method = method;
        this.uri = uri;
    }

    /** getAddress() */
    public c a() {
        return new c(uri);
    }

    /** getMethod() */
    public String b() {
        return method;
    }

    @Override
    public String toString() {
        return method + " " + a() + " SIP/2.0";
    }
}
