// Stands in for the vendor's listener of b.a.b.c.d.g (no MjSip/Sipdroid counterpart): a(message) for each request
// it takes.
package b.a.b.c.d;

import b.a.b.c.f.e_2;

public interface h {
    void a(e_2 message);
}
