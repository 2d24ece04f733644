/*
 * Acts as a SIP user agent over one UDP socket, sending every datagram to the LocalSipServer's
 * address. A daemon thread parses each datagram into a Msg and routes it. Responses go to one
 * queue, where request() waits up to 10 seconds for the final one matching its Call-ID and CSeq.
 * New requests go to another queue that nextRequest() drains. Requests are keyed by top Via and
 * CSeq in seen, so a retransmission is not queued twice and gets the stored reply once reply() has
 * answered. register, send and inDialog share cseq.
 */
package com.calbevex.sip;

import java.io.Closeable;
import java.io.IOException;
import java.math.BigInteger;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Test helper, not a test: a minimal SIP user agent over raw UDP, registered with a LocalSipServer.
 * It registers with digest auth, sends requests through the server (MESSAGE, INVITE, then ACK/BYE in
 * the dialog) and hands the requests it receives to the test, which answers them with reply().
 */
public class LocalSipAgent implements Closeable {
    /** One SIP message: first line, header lines, body. */
    public static class Msg {
        public final String first;
        public final String body;
        /**
         * Header lines in arrival order, with names as received; all() matches names
         * case-insensitively.
         */
        final List<String> headers = new ArrayList<>();

        Msg(String text) {
            // The first blank line separates headers from body; without one, the whole text is
            // headers and the body is empty.
            int end = text.indexOf("\r\n\r\n");
            String[] lines = (end < 0 ? text : text.substring(0, end)).split("\r\n");
            first = lines[0];
            headers.addAll(Arrays.asList(lines).subList(1, lines.length));
            body = end < 0 ? "" : text.substring(end + 4);
        }

        /** Values of all header lines with this name. */
        public List<String> all(String name) {
            List<String> values = new ArrayList<>();
            for (String h : headers) {
                // n covers the name and its colon, e.g. 4 for "Via:"; the value is the rest of the
                // line, trimmed.
                int n = name.length() + 1;
                if (h.regionMatches(true, 0, name + ":", 0, n)) values.add(h.substring(n).trim());
            }
            return values;
        }

        public String header(String name) {
            List<String> values = all(name);
            return values.isEmpty() ? null : values.get(0);
        }

        /** Status code of a response, 0 for a request. */
        public int code() {
            // The status code is characters 8 to 10 of the status line, e.g. "SIP/2.0 401
            // Unauthorized" gives 401.
            return first.startsWith("SIP/2.0 ") ? Integer.parseInt(first.substring(8, 11)) : 0;
        }
    }

    public final String user;
    private final String password;
    private final LocalSipServer server;
    private final DatagramSocket socket;
    /**
     * A hex nanoTime string used as this agent's From/To tag, in the REGISTER Call-ID and as the
     * digest cnonce.
     */
    private final String tag = Long.toHexString(System.nanoTime());
    private final String contact;
    private final BlockingQueue<Msg> requests = new LinkedBlockingQueue<>();
    private final BlockingQueue<Msg> responses = new LinkedBlockingQueue<>();
    /** Requests seen, by top Via and CSeq, with the reply sent ("" until answered), resent on a retransmission. */
    private final ConcurrentHashMap<String, String> seen = new ConcurrentHashMap<>();
    /**
     * Next CSeq number; only register, send and inDialog advance it, never the receive thread.
     */
    private int cseq = 1;

    public LocalSipAgent(LocalSipServer server, String user, String password) throws IOException {
        this.server = server;
        this.user = user;
        this.password = password;
        // Port 0 takes a free port; that port goes into Contact and Via so the server can reach
        // this agent.
        socket = new DatagramSocket(new InetSocketAddress(server.host, 0));
        contact = "Contact: <sip:" + user + "@" + server.host + ":" + socket.getLocalPort() + ">\r\n";
        // Daemon, so a socket left open does not keep the JVM alive.
        Thread t = new Thread(this::receiveLoop, "LocalSipAgent-" + user);
        t.setDaemon(true);
        t.start();
    }

    public String uri(String someone) {
        return "sip:" + someone + "@" + server.domain();
    }

    /** REGISTER, answering the 401 challenge with an MD5 digest (qop=auth); returns the final status. */
    public int register() throws Exception {
        String callId = "reg-" + tag, ruri = "sip:" + server.domain(), to = "<" + uri(user) + ">";
        String extra = contact + "Expires: 3600\r\n";
        Msg r = request("REGISTER", ruri, callId, to + ";tag=" + tag, to, cseq++, extra, null, null);
        if (r.code() == 401) {
            String ch = r.header("WWW-Authenticate"), realm = param(ch, "realm"), nonce = param(ch, "nonce");
            // The qop=auth digest: MD5(HA1:nonce:nc:cnonce:qop:HA2), where HA1 =
            // MD5(user:realm:password) and HA2 = MD5(REGISTER:uri); nc is fixed at 00000001 and
            // the tag serves as cnonce.
            String response = md5(md5(user + ":" + realm + ":" + password) + ":" + nonce + ":00000001:" + tag
                    + ":auth:" + md5("REGISTER:" + ruri));
            extra += "Authorization: Digest username=\"" + user + "\", realm=\"" + realm + "\", nonce=\"" + nonce
                    + "\", uri=\"" + ruri + "\", response=\"" + response + "\", algorithm=MD5, cnonce=\"" + tag
                    + "\", qop=auth, nc=00000001\r\n";
            // The retry keeps the Call-ID and takes the next CSeq, as a second REGISTER of the
            // same registration.
            r = request("REGISTER", ruri, callId, to + ";tag=" + tag, to, cseq++, extra, null, null);
        }
        return r.code();
    }

    /** Sends a request outside a dialog (MESSAGE, INVITE) to another user; returns its final response. */
    public Msg send(String method, String toUser, String contentType, String body) throws Exception {
        // The Call-ID embeds the CSeq, so each send starts a new dialog; only INVITE carries a
        // Contact, which inDialog later uses as the peer's target.
        return request(method, uri(toUser), method + "-" + tag + "-" + cseq, "<" + uri(user) + ">;tag=" + tag,
                "<" + uri(toUser) + ">", cseq++, method.equals("INVITE") ? contact : "", contentType, body);
    }

    /**
     * Sends ACK or BYE in the dialog of an INVITE: m is its 2xx response (this agent called) or the INVITE
     * this agent answered. Returns the final response, or null for ACK.
     */
    public Msg inDialog(String method, Msg m) throws Exception {
        // A response (code > 0) means this agent placed the call; a request means it answered one.
        boolean caller = m.code() > 0;
        // As callee, it reuses the INVITE's To and adds its own tag where reply() would have, e.g.
        // <sip:b@d> becomes <sip:b@d>;tag=…, then swaps From and To; as caller, it keeps From and
        // To as they are in the response.
        String to = m.header("To"), from = caller ? m.header("From") : to + (to.contains("tag=") ? "" : ";tag=" + tag);
        StringBuilder routes = new StringBuilder();
        for (String rr : m.all("Record-Route")) routes.append("Route: ").append(rr).append("\r\n");
        // ACK reuses the INVITE's CSeq number, while BYE takes a new one.
        long n = method.equals("ACK") ? Long.parseLong(m.header("CSeq").split(" ")[0]) : cseq++;
        // The request URI is the peer's Contact with everything outside the angle brackets
        // removed; Record-Route values were turned into Route headers in the order received.
        return request(method, m.header("Contact").replaceAll(".*<|>.*", ""), m.header("Call-ID"), from,
                caller ? to : m.header("From"), n, routes.toString(), null, null);
    }

    /** The next request received, or null after the timeout. */
    public Msg nextRequest(long millis) throws InterruptedException {
        return requests.poll(millis, TimeUnit.MILLISECONDS);
    }

    /** Answers a received request; the To header gets this agent's tag. */
    public void reply(Msg req, int code, String reason, String contentType, String body) throws IOException {
        StringBuilder sb = new StringBuilder("SIP/2.0 " + code + " " + reason + "\r\n");
        for (String h : req.headers) {
            // Copies only these headers back, keeping every Via line so the response retraces the
            // request's path.
            if (h.matches("(?i)(Via|From|Call-ID|CSeq|Record-Route):.*")) sb.append(h).append("\r\n");
        }
        String to = req.header("To");
        sb.append("To: ").append(to).append(to.contains("tag=") ? "" : ";tag=" + tag).append("\r\n").append(contact);
        String text = finish(sb, contentType, body);
        // Stored under the request's key, so receiveLoop can resend this reply when the same
        // request arrives again.
        seen.put(key(req), text);
        transmit(text);
    }

    private Msg request(String method, String ruri, String callId, String from, String to, long n, String extra,
                        String contentType, String body) throws Exception {
        transmit(finish(new StringBuilder(method + " " + ruri + " SIP/2.0\r\nVia: SIP/2.0/UDP " + server.host + ":"
                + socket.getLocalPort() + ";branch=z9hG4bK" + Long.toHexString(System.nanoTime()) + ";rport\r\n"
                + "Max-Forwards: 70\r\nFrom: " + from + "\r\nTo: " + to + "\r\nCall-ID: " + callId + "\r\nCSeq: " + n
                + " " + method + "\r\n" + extra), contentType, body));
        if (method.equals("ACK")) return null;
        // Provisional responses and responses for other requests are drained and dropped while
        // waiting.
        for (long end = System.currentTimeMillis() + 10000; System.currentTimeMillis() < end; ) {
            Msg r = responses.poll(200, TimeUnit.MILLISECONDS);
            if (r != null && r.code() >= 200 && callId.equals(r.header("Call-ID"))
                    && (n + " " + method).equals(r.header("CSeq"))) {
                return r;
            }
        }
        // After 10 seconds without a matching final response, the call fails with IOException.
        throw new IOException(method + " " + ruri + ": no final response");
    }

    private static String finish(StringBuilder sb, String contentType, String body) {
        String b = body == null ? "" : body;
        if (contentType != null) sb.append("Content-Type: ").append(contentType).append("\r\n");
        // Content-Length counts UTF-8 bytes, not chars: "hello" gives 5, "你好" gives 6.
        return sb.append("Content-Length: ").append(b.getBytes(StandardCharsets.UTF_8).length).append("\r\n\r\n")
                .append(b).toString();
    }

    private static String param(String header, String name) {
        // Takes the value after name=, quoted or not, up to the next quote or comma; \b stops
        // "nonce" from matching inside "cnonce".
        Matcher m = Pattern.compile("\\b" + name + "=\"?([^\",]*)").matcher(header);
        return m.find() ? m.group(1) : null;
    }

    private static String md5(String s) throws Exception {
        byte[] d = MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8));
        // Signum 1 makes the digest a positive number; %032x restores leading zeros to 32 hex
        // digits.
        return String.format("%032x", new BigInteger(1, d));
    }

    private static String key(Msg req) {
        // The top Via holds the branch, so a retransmission, which repeats branch and CSeq, gets
        // the same key.
        return req.header("Via") + "|" + req.header("CSeq");
    }

    private void transmit(String text) throws IOException {
        byte[] b = text.getBytes(StandardCharsets.UTF_8);
        socket.send(new DatagramPacket(b, b.length, new InetSocketAddress(server.host, server.port)));
    }

    private void receiveLoop() {
        // One 64 KiB buffer reused for every datagram; each string is built from only the received
        // length.
        byte[] buf = new byte[65535];
        while (!socket.isClosed()) {
            try {
                DatagramPacket p = new DatagramPacket(buf, buf.length);
                socket.receive(p);
                Msg m = new Msg(new String(p.getData(), 0, p.getLength(), StandardCharsets.UTF_8));
                // putIfAbsent both checks and marks: null means first sighting, so the request is
                // queued; "" means not answered yet, so the copy is dropped; any other value is
                // resent.
                String sent = m.code() > 0 ? null : seen.putIfAbsent(key(m), "");
                if (m.code() > 0) responses.add(m);
                else if (sent == null) requests.add(m);
                else if (!sent.isEmpty()) transmit(sent);
            } catch (IOException e) {
                // closed
            }
        }
    }

    @Override
    public void close() {
        // Closing makes the blocked receive throw; the loop then ends on its isClosed check.
        socket.close();
    }
}
