/*
 * Starts a JDK HttpServer on the loopback interface before each test, with one path that echoes
 * the request method, the X-Api-Key header and the body, and one that answers 404 with a JSON
 * error. Requests go out through DocReaderUtils.performRequest, and the tests read the command
 * code and buffer of the RequestResponseData it returns. base holds the URL prefix for the bound
 * port, and stopServer closes the server after each test.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;

import com.ralnevio.common.http.RequestResponseData;
import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The reader's HTTP client makes real requests to the address the core gives: a server of the test's own on 127.0.0.1. */
@RunWith(RobolectricTestRunner.class)
public class HttpConnectionTest {
    private HttpServer server;
    private String base;

    @Before
    public void startServer() throws IOException {
        // INTERNET is a normal permission, granted when the app is installed.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.INTERNET);
        // Port 0 lets the system pick a free port, read back after start; a backlog of 0 means the
        // system default.
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/api/process", exchange -> {
            String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            // Joining method, header and body into one string lets a single assert check all
            // three.
            String reply = exchange.getRequestMethod() + " " + exchange.getRequestHeaders().getFirst("X-Api-Key") + " " + body;
            byte[] bytes = reply.getBytes(StandardCharsets.UTF_8);
            // The length sent is the byte count of the UTF-8 reply, not its character count.
            exchange.sendResponseHeaders(200, bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        });
        server.createContext("/api/missing", exchange -> {
            byte[] bytes = "{\"error\":\"no such session\"}".getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(404, bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        });
        server.start();
        // Built after start, so the port is the one actually bound.
        base = "http://127.0.0.1:" + server.getAddress().getPort();
    }

    @After
    public void stopServer() {
        // A delay of 0 stops the server without waiting for open exchanges.
        server.stop(0);
    }

    private static RequestResponseData send(String url, Map<String, String> headers, byte[] body) {
        return DocReaderUtils.performRequest(new FaceResultCallback(url, headers, body, 10));
    }

    /** As the reader relays the core's POST: headers and body go out, the reply comes back as bytes. */
    @Test
    public void corePostReachesTheServerAndItsReplyComesBack() {
        RequestResponseData reply = send(base + "/api/process", Map.of("X-Api-Key", "k1"),
                "{\"tag\":\"42\"}".getBytes(StandardCharsets.UTF_8));

        // Command 0 here, against 1 for the unreachable server, marks a request that got an
        // answer.
        assertEquals(0, reply.command);
        // Traced: the reply reads POST, then the key k1, then the JSON body exactly as sent.
        assertEquals("POST k1 {\"tag\":\"42\"}", new String(reply.buffer, StandardCharsets.UTF_8));
    }

    @Test
    public void failureStatusGivesTheErrorBody() {
        RequestResponseData reply = send(base + "/api/missing", Map.of(), new byte[]{1});

        // A 404 still gives its response body in buffer, not an empty one.
        assertEquals("{\"error\":\"no such session\"}", new String(reply.buffer, StandardCharsets.UTF_8));
    }

    @Test
    public void unreachableServerIsReportedToTheCoreAsAnError() throws IOException {
        int closedPort;
        // Binding a socket and closing it again yields a port that was free and now has no
        // listener, so the connection is refused.
        try (ServerSocket socket = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            closedPort = socket.getLocalPort();
        }

        RequestResponseData reply = send("http://127.0.0.1:" + closedPort + "/api/process", Map.of(), new byte[]{1});

        // Command 1 marks the failure, and buffer carries JSON error text built from it.
        assertEquals(1, reply.command);
        assertTrue(new String(reply.buffer, StandardCharsets.UTF_8).startsWith("{\"error\": "));
    }
}
