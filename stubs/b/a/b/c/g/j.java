// Stands in for MjSip's provider.SipStack (obfuscated b.a.b.c.g.j): the static configuration SipEngine sets
// before it builds the provider; init c(file).
package b.a.b.c.g;

public class j {
    /** debug_level */
    public static int z;
    /** max_retransmission_timeout (T2), ms */
    public static long k;
    /** default_transport_protocols */
    public static String[] e;
    /** default_port */
    public static int d;
    /** default_expires, s */
    public static int p;
    /** server_info (M): the Server header of responses, none when empty. */
    public static String q_2;
    /** ua_info (M): the User-Agent header of requests; SipEngine puts its user-agent string here. */
    public static String r;
    /** vendor field holding the device GUID (L). */
    public static String s;

    /** init(file): back to the defaults (no configuration file is read). */
    public static void c(String file) {
        z = 1;
        k = 4000L;
        e = new String[] {"udp"};
        d = 5060;
        p = 3600;
        q_2 = null;
        r = null;
        s = null;
    }

    static {
        c(null);
    }
}
