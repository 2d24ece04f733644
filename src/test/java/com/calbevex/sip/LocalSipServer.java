package com.calbevex.sip;

import java.io.Closeable;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetSocketAddress;
import java.net.SocketTimeoutException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Comparator;
import java.util.stream.Stream;

/**
 * Test helper, not a test: Debian's kamailio as the SIP registrar and relay on 127.0.0.1 and a free
 * UDP port, with the config src/test/resources/kamailio/kamailio.cfg, accounts in a db_text
 * subscriber table in a temp dir, running in the foreground until close(). Its realm is
 * {@link #domain()} ("127.0.0.1:port"), the value SipEngine uses as the SIP domain (master SIP IP and
 * port from the login data), so RegisterAgent's realm-to-domain copy keeps the domain unchanged.
 */
public class LocalSipServer implements Closeable {
    public final String host = "127.0.0.1";
    public final int port;
    private final Path dir;
    private final Process process;

    /** accounts: user and password pairs, e.g. ("1001", "pw1", "1002", "pw2"). */
    public LocalSipServer(String... accounts) throws IOException {
        try (DatagramSocket probe = new DatagramSocket(new InetSocketAddress(host, 0))) {
            port = probe.getLocalPort();
        }
        dir = Files.createTempDirectory("kamailio");
        Path cfg = dir.resolve("kamailio.cfg");
        try (InputStream in = LocalSipServer.class.getResourceAsStream("/kamailio/kamailio.cfg")) {
            Files.copy(in, cfg);
        }
        StringBuilder subscribers = new StringBuilder(
                "id(int,auto) username(string) domain(string) password(string)\n");
        for (int i = 0; i + 1 < accounts.length; i += 2) {
            subscribers.append(i / 2 + 1).append(':').append(accounts[i]).append(':').append(host)
                    .append(':').append(accounts[i + 1]).append('\n');
        }
        Files.write(dir.resolve("subscriber"), subscribers.toString().getBytes(StandardCharsets.UTF_8));
        String version = "id(int,auto) table_name(string) table_version(int)\n0:subscriber:7\n";
        Files.write(dir.resolve("version"), version.getBytes(StandardCharsets.UTF_8));
        String kamailio = new File("/usr/sbin/kamailio").canExecute() ? "/usr/sbin/kamailio" : "kamailio";
        process = new ProcessBuilder(kamailio, "-f", cfg.toString(), "-DD", "-E", "-n", "1", "-m", "16", "-M", "4",
                "-l", "udp:" + host + ":" + port, "-Y", dir.toString(), "-w", dir.toString(),
                "-A", "REALM=\"" + domain() + "\"", "-A", "DBURL=\"text://" + dir + "\"")
                .redirectErrorStream(true).redirectOutput(dir.resolve("kamailio.log").toFile()).start();
        awaitReady();
    }

    /** The SIP domain and realm: "127.0.0.1:port" (login data: master SIP IP 127.0.0.1, port). */
    public String domain() {
        return host + ":" + port;
    }

    /** Pings with OPTIONS until a reply comes, for up to 10 s. */
    private void awaitReady() throws IOException {
        try (DatagramSocket s = new DatagramSocket()) {
            s.setSoTimeout(200);
            String ping = "OPTIONS sip:" + domain() + " SIP/2.0\r\nVia: SIP/2.0/UDP 127.0.0.1:" + s.getLocalPort()
                    + ";branch=z9hG4bKping" + System.nanoTime() + "\r\nFrom: <sip:ping@" + host + ">;tag=p\r\nTo: <sip:"
                    + domain() + ">\r\nCall-ID: ping" + port + "\r\nCSeq: 1 OPTIONS\r\nMax-Forwards: 70\r\n"
                    + "Content-Length: 0\r\n\r\n";
            byte[] out = ping.getBytes(StandardCharsets.UTF_8);
            for (long end = System.currentTimeMillis() + 10000; System.currentTimeMillis() < end; ) {
                if (!process.isAlive()) break;
                s.send(new DatagramPacket(out, out.length, new InetSocketAddress(host, port)));
                try {
                    s.receive(new DatagramPacket(new byte[2048], 2048));
                    return;
                } catch (SocketTimeoutException e) {
                    // not up yet
                }
            }
        }
        String log = new String(Files.readAllBytes(dir.resolve("kamailio.log")), StandardCharsets.UTF_8);
        close();
        throw new IOException("kamailio did not answer on " + domain() + ":\n" + log);
    }

    @Override
    public void close() {
        process.destroy();
        try {
            process.waitFor();
            try (Stream<Path> files = Files.walk(dir)) {
                files.sorted(Comparator.reverseOrder()).forEach(p -> p.toFile().delete());
            }
        } catch (InterruptedException | IOException e) {
            // temp files stay behind
        }
    }
}
