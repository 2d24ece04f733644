// Stands in for MjSip's provider.SipProvider (obfuscated b.a.b.c.g.g): one UDP socket, a receive thread that hands
// responses to their client transaction and requests to the listener of their method, and a timer for the
// transactions. Only UDP is offered. A retransmitted request is not handed on again: the response already sent
// for it is resent (the part of a server transaction the callers need, RFC 3261 §17.2.2).
package b.a.b.c.g;

import b.a.b.c.a.a_2;
import b.a.b.c.e.H;
import b.a.b.c.f.e_2;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetSocketAddress;
import java.net.SocketException;
import java.nio.charset.StandardCharsets;
import java.util.Hashtable;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Timer;
import java.util.UUID;

public class g implements Runnable {
    final String via;
    final DatagramSocket socket;
    final b.a.b.d.k log = new b.a.b.d.k();
    final Hashtable<l, i> listeners = new Hashtable<>();
    final Hashtable<l, b.a.b.c.h.h> clients = new Hashtable<>();
    /** Requests seen, by transaction id, with the response sent for each (null until answered). */
    final Map<l, e_2> answered = new LinkedHashMap<l, e_2>() {
        @Override
        protected boolean removeEldestEntry(Map.Entry<l, e_2> eldest) {
            return size() > 128;
        }
    };
    public final Timer timer = new Timer("SipProvider-timer", true);
    volatile boolean running = true;

    /** SipProvider(viaAddress, port): port 0 takes any free port. */
    public g(String viaAddress, int port) {
        via = viaAddress;
        try {
            socket = new DatagramSocket(port);
        } catch (SocketException e) {
            throw new IllegalStateException("SIP port " + port + ": " + e.getMessage(), e);
        }
        Thread t = new Thread(this, "SipProvider");
        t.setDaemon(true);
        t.start();
    }

    /** getDefaultTransport() */
    public String a() {
        return "udp";
    }

    /** getLog() */
    public b.a.b.d.k c() {
        return log;
    }

    /** getPort() */
    public int d() {
        return socket.getLocalPort();
    }

    /** getViaAddress() */
    public String e() {
        return via;
    }

    /** halt() */
    public void f() {
        running = false;
        timer.cancel();
        socket.close();
        clients.clear();
        listeners.clear();
    }

    /** (L) whether the provider is still up: not halted and its socket open. */
    public boolean i() {
        return running && !socket.isClosed();
    }

    /** pickBranch(): a new RFC 3261 branch (magic cookie z9hG4bK). */
    public static String j() {
        return "z9hG4bK" + UUID.randomUUID().toString().replace("-", "").substring(0, 16);
    }

    /** completeNameAddress(): "sip:" is added when missing, and "@" + this address when there is no host. */
    public a_2 b(String s) {
        if (s.indexOf('<') >= 0) return new a_2(s);
        String url = s.matches("(?i)(sips?|tel):.*") ? s : "sip:" + s;
        if (url.indexOf('@') < 0 && url.indexOf('.') < 0) url += "@" + via + ":" + d();
        return new a_2(url);
    }

    /** addSipProviderListener(id, listener): id is a method name; a later listener replaces an earlier one. */
    public void a(l id, i listener) {
        listeners.put(id, listener);
    }

    /**
     * sendMessage(message, connection): to the given address, else a request to its request-URI and a response
     * to the top Via (received/rport, else sent-by; port 5060 when none).
     */
    public void a(e_2 m, InetSocketAddress to) {
        if (!m.isRequest()) {
            synchronized (answered) {
                answered.put(l.of(m), m);
            }
        }
        try {
            if (to == null) {
                String host;
                int port;
                if (m.isRequest()) {
                    host = m.v().a().a();
                    port = m.v().a().port();
                } else {
                    H top = m.C();
                    String[] hp = top.sentBy().split(":");
                    host = top.getParam("received") != null ? top.getParam("received") : hp[0];
                    String rport = top.getParam("rport");
                    port = rport != null && !rport.isEmpty() ? Integer.parseInt(rport) : hp.length > 1 ? Integer.parseInt(hp[1]) : -1;
                }
                to = new InetSocketAddress(host, port > 0 ? port : 5060);
            }
            byte[] b = m.toString().getBytes(StandardCharsets.UTF_8);
            socket.send(new DatagramPacket(b, b.length, to));
        } catch (IOException | RuntimeException e) {
            // lost like a dropped datagram: the transaction's retransmissions and timeout deal with it
        }
    }

    public void addClient(b.a.b.c.h.h tc) {
        clients.put(tc.d(), tc);
    }

    public void removeClient(b.a.b.c.h.h tc) {
        clients.remove(tc.d());
    }

    @Override
    public void run() {
        byte[] buf = new byte[65535];
        while (running) {
            DatagramPacket pkt = new DatagramPacket(buf, buf.length);
            e_2 m;
            try {
                socket.receive(pkt);
                m = e_2.parse(pkt.getData(), pkt.getLength());
                m.setSource((InetSocketAddress) pkt.getSocketAddress());
                if (m.C() == null || m.d() == null) continue;
            } catch (IOException e) {
                if (socket.isClosed()) return;
                continue;
            } catch (RuntimeException e) {
                continue; // keep-alive CRLF or a malformed message
            }
            l id = l.of(m);
            if (!m.isRequest()) {
                b.a.b.c.h.h tc = clients.get(id);
                try {
                    if (tc != null) tc.onResponse(m);
                } catch (RuntimeException e) {
                    e.printStackTrace();
                }
                continue;
            }
            e_2 sent;
            synchronized (answered) {
                boolean seen = answered.containsKey(id);
                sent = answered.get(id);
                if (!seen) answered.put(id, null);
                if (seen && sent == null) continue;
            }
            if (sent != null) {
                a(sent, m.g());
                continue;
            }
            i listener = listeners.get(new l(m.v().b()));
            try {
                if (listener != null) listener.a(this, m);
            } catch (RuntimeException e) {
                e.printStackTrace(); // a failing listener must not stop the receive thread
            }
        }
    }
}
