// Stands in for the vendor's dialog/keep-alive helper b.a.b.c.d.g(provider, listener) (no MjSip/Sipdroid
// counterpart). What it watched is not known (L): here it takes the NOTIFY requests sent to this user agent,
// answers each with 200 and hands it to the listener, which SipEngine checks for this device's GUID.
package b.a.b.c.d;

import b.a.b.c.f.b_2;
import b.a.b.c.f.e_2;
import b.a.b.c.g.l;

public class g implements b.a.b.c.g.i {
    final h listener;

    public g(b.a.b.c.g.g provider, h listener) {
        this.listener = listener;
        provider.a(new l("NOTIFY"), this);
    }

    @Override
    public void a(b.a.b.c.g.g provider, e_2 request) {
        provider.a(b_2.a(request, 200, null, null), request.g());
        listener.a(request);
    }
}
