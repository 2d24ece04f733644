// Stands in for MjSip's net.IpAddress (obfuscated b.a.b.a.a_2): the local address a, set by b().
package b.a.b.a;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Collections;

public class a_2 {
    public static String a = "127.0.0.1";

    /**
     * setLocalIpAddress(): the address in the system property sip.local.address if set (the tests
     * keep SIP on loopback with it), else the first non-loopback IPv4 address of an interface that
     * is up, else 127.0.0.1.
     */
    public static void b() {
        a = System.getProperty("sip.local.address", "127.0.0.1");
        if (System.getProperty("sip.local.address") != null) return;
        try {
            for (NetworkInterface ni : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                if (!ni.isUp()) continue;
                for (InetAddress ia : Collections.list(ni.getInetAddresses())) {
                    if (!ia.isLoopbackAddress() && ia instanceof Inet4Address) {
                        a = ia.getHostAddress();
                        return;
                    }
                }
            }
        } catch (Exception e) {
            // no interface list: keep the loopback address
        }
    }
}
