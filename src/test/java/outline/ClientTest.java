/*
 * Exercises Client creation and use through the Go bindings. It covers how ClientConfig.new_
 * checks the API URL and certificate fingerprint, the session file that startSession writes under
 * the data directory and endSession deletes, and Outline.checkTCPAndUDPConnectivity against a
 * local TLS server and UDP echo on one port.
 */
package outline;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.KeyStore;
import java.security.MessageDigest;
import java.util.HexFormat;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class ClientTest {

    /**
     * Sixty-four hex characters, the same length as the SHA-256 fingerprint computed in the
     * connectivity test, where this value serves as a pin that should not match.
     */
    private static final String FINGERPRINT = "ab".repeat(32);

    private static NewClientResult newClient(String dataDir, String apiUrl, String certFingerprint) {
        ClientConfig config = new ClientConfig();
        config.setDataDir(dataDir);
        return config.new_(apiUrl, certFingerprint);
    }

    @Test
    void newClientChecksTheUrlAndTheFingerprint() {
        // Upper-case hex is accepted, and so is the colon form: 31 "AB:" groups plus a final "AB"
        // give the same 32 bytes, here with a URL that has no path.
        NewClientResult made = newClient("", "https://example.test/api", FINGERPRINT.toUpperCase());
        assertNotNull(made.getClient());
        assertNull(made.getError());
        assertNotNull(newClient("", "https://example.test", "AB:".repeat(31) + "AB").getClient());

        NewClientResult badUrl = newClient("", "http://example.test/api", FINGERPRINT);
        assertNull(badUrl.getClient());
        assertEquals("INVALID_CONFIG", badUrl.getError().getCode());
        assertTrue(badUrl.getError().getMessage().contains("apiUrl"));

        // Prefixing "ab:cd" mixes colons with plain hex and adds bytes; the test only requires a
        // failure whose message names certFingerprint.
        NewClientResult badFingerprint = newClient("", "https://example.test/api", "ab:cd" + FINGERPRINT);
        assertNull(badFingerprint.getClient());
        assertTrue(badFingerprint.getError().getMessage().contains("certFingerprint"));
    }

    @Test
    void sessionFileIsWrittenAndRemoved(@TempDir Path dataDir) throws IOException {
        Client client = newClient(dataDir.toString(), "https://example.test/api", FINGERPRINT).getClient();
        // The session is expected at services/<fingerprint>/session under the data directory,
        // keyed by the fingerprint as passed in.
        Path session = dataDir.resolve("services").resolve(FINGERPRINT).resolve("session");
        client.startSession();
        assertTrue(Files.readString(session).startsWith("https://example.test/api\n"));
        client.endSession();
        assertFalse(Files.exists(session));
    }

    @Test
    void connectivityIsCheckedOverTcpAndUdp(@TempDir Path dir) throws Exception {
        Path keyStore = dir.resolve("server.p12");
        // Runs the JDK's keytool to make a self-signed EC key pair for CN=localhost, valid one
        // day, in a PKCS12 store.
        Process keytool = new ProcessBuilder(Path.of(System.getProperty("java.home"), "bin", "keytool").toString(),
            "-genkeypair", "-keyalg", "EC", "-alias", "server", "-dname", "CN=localhost", "-validity", "1",
            "-storetype", "PKCS12", "-keystore", keyStore.toString(), "-storepass", "password")
            .inheritIO().start();
        assertEquals(0, keytool.waitFor());
        KeyStore keys = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(keyStore.toFile())) {
            keys.load(in, "password".toCharArray());
        }
        KeyManagerFactory keyManagers = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        keyManagers.init(keys, "password".toCharArray());
        SSLContext tls = SSLContext.getInstance("TLS");
        tls.init(keyManagers.getKeyManagers(), null, null);
        // Lower-case hex of the SHA-256 digest of the DER-encoded certificate, the pin the client
        // must match against the server's certificate.
        String fingerprint = HexFormat.of().formatHex(
            MessageDigest.getInstance("SHA-256").digest(keys.getCertificate("server").getEncoded()));

        InetAddress loopback = InetAddress.getByName("127.0.0.1");
        // The TLS server takes an ephemeral loopback port and the UDP echo binds the same number,
        // so one apiUrl serves both the TCP and UDP checks.
        try (ServerSocket server = tls.getServerSocketFactory().createServerSocket(0, 10, loopback);
             DatagramSocket echo = new DatagramSocket(server.getLocalPort(), loopback)) {
            // Only completes handshakes; failures such as the wrong-pin client's are swallowed,
            // and the loop ends once try-with-resources closes the server.
            daemon(() -> {
                while (true) {
                    try (Socket socket = server.accept()) {
                        ((SSLSocket) socket).startHandshake();
                    } catch (IOException e) {
                        if (server.isClosed()) {
                            return;
                        }
                    }
                }
            });
            // Receive fills in the sender's address, so send returns each datagram to its source;
            // closing the socket makes receive throw and ends the loop.
            daemon(() -> {
                DatagramPacket packet = new DatagramPacket(new byte[512], 512);
                try {
                    while (true) {
                        echo.receive(packet);
                        echo.send(packet);
                    }
                } catch (IOException e) {
                    // closed
                }
            });
            String apiUrl = "https://127.0.0.1:" + server.getLocalPort() + "/api";

            TCPAndUDPConnectivityResult reached = Outline.checkTCPAndUDPConnectivity(newClient("", apiUrl, fingerprint).getClient());
            assertNull(reached.getTCPError());
            assertNull(reached.getUDPError());

            // Same server with the unrelated FINGERPRINT pin: TCP must fail as UNAUTHENTICATED;
            // UDP is not asserted.
            TCPAndUDPConnectivityResult other = Outline.checkTCPAndUDPConnectivity(newClient("", apiUrl, FINGERPRINT).getClient());
            assertEquals("UNAUTHENTICATED", other.getTCPError().getCode());
        }

        // Binds an ephemeral port and frees it at once, relying on nothing listening there during
        // the check.
        int closedPort;
        try (ServerSocket socket = new ServerSocket(0, 1, loopback)) {
            closedPort = socket.getLocalPort();
        }
        Client closed = newClient("", "https://127.0.0.1:" + closedPort, fingerprint).getClient();
        TCPAndUDPConnectivityResult unreachable = Outline.checkTCPAndUDPConnectivity(closed);
        assertEquals("UNREACHABLE", unreachable.getTCPError().getCode());
        assertEquals("UNREACHABLE", unreachable.getUDPError().getCode());
    }

    /**
     * Daemon threads let the JVM exit while the accept and receive loops stay blocked.
     */
    private static void daemon(Runnable body) {
        Thread thread = new Thread(body);
        thread.setDaemon(true);
        thread.start();
    }
}
