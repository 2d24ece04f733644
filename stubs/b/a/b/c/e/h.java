// Stands in for MjSip's header.ContactHeader (obfuscated b.a.b.c.e.h): a Contact with its expires g().
package b.a.b.c.e;

import b.a.b.c.a.a_2;

public class h extends w {
    public h(a_2 address) {
        super("Contact", address);
    }

    public h(p h) {
        super(h);
        name = "Contact";
    }

    /** getExpires(): the expires parameter, -1 when absent. */
    public int g() {
        String e = getParam("expires");
        return e == null || e.isEmpty() ? -1 : Integer.parseInt(e);
    }
}
