// Stands in for MjSip's provider.SipProviderListener (obfuscated b.a.b.c.g.i): onReceivedMessage a(provider, message).
package b.a.b.c.g;

import b.a.b.c.f.e_2;

public interface i {
    void a(g provider, e_2 message);
}
