// Stands in for MjSip's header.ViaHeader (obfuscated b.a.b.c.e.H): "SIP/2.0/UDP host:port;rport;branch=...",
// with setBranch e(String).
package b.a.b.c.e;

public class H extends p {
    public H(String host, int port, String branch) {
        super("Via", "SIP/2.0/UDP " + host + ":" + port + ";rport;branch=" + branch);
    }

    public H(p h) {
        super(h);
    }

    int sentByEnd() {
        return value.indexOf(';') >= 0 ? value.indexOf(';') : value.length();
    }

    public String getParam(String n) {
        return getParam(value.substring(sentByEnd()), n);
    }

    /** setBranch(String) */
    public void e(String branch) {
        value = value.substring(0, sentByEnd()) + setParam(value.substring(sentByEnd()), "branch", branch);
    }

    /** The sent-by "host[:port]" after the protocol. */
    public String sentBy() {
        String s = value.substring(0, sentByEnd()).trim();
        return s.substring(s.lastIndexOf(' ') + 1);
    }
}
