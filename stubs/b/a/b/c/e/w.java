// Stands in for MjSip's header.EndPointHeader/NameAddressHeader (From, To; no name is used by the callers, here
// b.a.b.c.e.w): a name address d() followed by header parameters such as the tag.
package b.a.b.c.e;

import b.a.b.c.a.a_2;

public class w extends p {
    public w(String name, a_2 address) {
        super(name, address.toString());
    }

    public w(p h) {
        super(h);
    }

    int addressEnd() {
        int gt = value.indexOf('>');
        return gt >= 0 ? gt + 1 : value.indexOf(';') >= 0 ? value.indexOf(';') : value.length();
    }

    /** getNameAddress() */
    public a_2 d() {
        return new a_2(value.substring(0, addressEnd()));
    }

    public String getParam(String n) {
        return getParam(value.substring(addressEnd()), n);
    }

    public void setParam(String n, String v) {
        value = value.substring(0, addressEnd()) + setParam(value.substring(addressEnd()), n, v);
    }
}
