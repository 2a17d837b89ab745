/*
 * Drives Outline.invokeMethod, the string-in, string-out entry point, for each method constant,
 * checking the returned value or the PlatformError code. The Go backend config is shared, so the
 * erase test sets the data directory itself before calling.
 */
package outline;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;

import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Path;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import platerrors.PlatformError;

class InvokeMethodTest {

    /**
     * Assumes the call fails; on success getError is null and this throws.
     */
    private static String errorCode(String method, String input) {
        return Outline.invokeMethod(method, input).getError().getCode();
    }

    @Test
    void fetchResourceGivesTheBodyOrFails() throws IOException {
        // Ephemeral loopback port; backlog 0 lets the system pick its default.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            byte[] body = "resource body".getBytes(UTF_8);
            // Only /found gets 200; other paths get 404 with the same body, so the FETCH_FAILED
            // case comes from the status, not an empty body.
            exchange.sendResponseHeaders(exchange.getRequestURI().getPath().equals("/found") ? 200 : 404, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        try {
            String base = "http://127.0.0.1:" + server.getAddress().getPort();
            InvokeMethodResult found = Outline.invokeMethod(Outline.MethodFetchResource, base + "/found");
            assertEquals("resource body", found.getValue());
            assertNull(found.getError());
            assertEquals("FETCH_FAILED", errorCode(Outline.MethodFetchResource, base + "/missing"));
        } finally {
            server.stop(0);
        }
    }

    @Test
    void parseTunnelConfigGivesTheConfigOrTheError() {
        InvokeMethodResult parsed = Outline.invokeMethod(Outline.MethodParseTunnelConfig,
            "{ \"transport\": \"example.test:443\", \"unknown\": 1 }");
        // The value is re-encoded JSON: spacing is dropped and the unknown field removed, leaving
        // only transport.
        assertEquals("{\"transport\":\"example.test:443\"}", parsed.getValue());
        assertNull(parsed.getError());

        // A config holding an error object yields PROVIDER_ERROR whose message is the provider's
        // message alone, without details.
        PlatformError provider = Outline.invokeMethod(Outline.MethodParseTunnelConfig,
            "{\"error\": {\"message\": \"access key expired\", \"details\": \"renew it\"}}").getError();
        assertEquals("PROVIDER_ERROR", provider.getCode());
        assertEquals("access key expired", provider.getMessage());

        assertEquals("INVALID_CONFIG", errorCode(Outline.MethodParseTunnelConfig, "not json"));
        // Well-formed JSON with port 0 fails the same way as text that is not JSON.
        assertEquals("INVALID_CONFIG", errorCode(Outline.MethodParseTunnelConfig, "{\"transport\": \"example.test:0\"}"));
    }

    @Test
    void vpnMethods() {
        // A non-empty listener name is accepted; an empty one is rejected.
        assertNull(Outline.invokeMethod(Outline.MethodSetVPNStateChangeListener, "test-listener").getError());
        assertEquals("INVALID_CONFIG", errorCode(Outline.MethodSetVPNStateChangeListener, ""));
        // Establishing needs a transport, so an empty object fails, while closing accepts empty
        // input.
        assertNull(Outline.invokeMethod(Outline.MethodEstablishVPN, "{\"transport\": \"127.0.0.1:8388\"}").getError());
        assertEquals("INVALID_CONFIG", errorCode(Outline.MethodEstablishVPN, "{}"));
        assertNull(Outline.invokeMethod(Outline.MethodCloseVPN, "").getError());
    }

    @Test
    void eraseServiceStorageRemovesTheServiceFolder(@TempDir Path dataDir) throws IOException {
        Outline.getBackendConfig().setDataDir(dataDir.toString());
        Path service = Files.createDirectories(dataDir.resolve("services/some-service"));
        Files.writeString(service.resolve("session"), "data");

        // The input is the folder name under services/, and the whole folder is removed, files
        // included.
        InvokeMethodResult erased = Outline.invokeMethod(Outline.MethodEraseServiceStorage, "some-service");
        assertNull(erased.getError());
        assertFalse(Files.exists(service));
        assertEquals("INVALID_CONFIG", errorCode(Outline.MethodEraseServiceStorage, ""));
    }

    @Test
    void unknownMethodIsAnInternalError() {
        // Unsupported names give INTERNAL_ERROR with the name echoed in the message.
        PlatformError error = Outline.invokeMethod("Unknown", "").getError();
        assertEquals("INTERNAL_ERROR", error.getCode());
        assertEquals("unsupported method: Unknown", error.getMessage());
    }
}
