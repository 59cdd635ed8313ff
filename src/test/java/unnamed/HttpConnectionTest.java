package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.ralnevio.common.http.HttpRequestBuilder;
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

/** The HTTP client makes real requests to the address it is given: a server of the test's own on 127.0.0.1. */
public class HttpConnectionTest {
    private HttpServer server;
    private String base;

    @Before
    public void startServer() throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/api/process", exchange -> {
            String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            String reply = exchange.getRequestMethod() + " " + exchange.getRequestHeaders().getFirst("X-Api-Key") + " " + body;
            byte[] bytes = reply.getBytes(StandardCharsets.UTF_8);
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
        base = "http://127.0.0.1:" + server.getAddress().getPort();
    }

    @After
    public void stopServer() {
        server.stop(0);
    }

    /** As the face service call does it: POST with headers and a body, then the reply as text. */
    @Test
    public void postsHeadersAndBodyAndReadsTheReply() {
        HttpConnection request = new HttpConnection(base + "/api/process", "POST");
        request.setHeaders(Map.of("X-Api-Key", "k1"));
        request.writeBody("{\"tag\":\"42\"}".getBytes(StandardCharsets.UTF_8));

        assertEquals("POST k1 {\"tag\":\"42\"}", HttpConnection.readResponse(request));
    }

    @Test
    public void failureStatusGivesTheErrorBody() {
        HttpConnection request = new HttpConnection(base + "/api/missing", "GET");

        assertEquals("{\"error\":\"no such session\"}", HttpConnection.readResponse(request));
    }

    @Test
    public void unreachableServerIsReportedAsHttpRequestException() throws IOException {
        int closedPort;
        try (ServerSocket socket = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            closedPort = socket.getLocalPort();
        }
        HttpConnection request = new HttpConnection("http://127.0.0.1:" + closedPort + "/api/process", "POST");
        try {
            request.writeBody(new byte[]{1});
            fail("a refused connection must fail");
        } catch (HttpRequestBuilder.HttpRequestException e) {
            assertTrue(e.getCause() instanceof IOException);
        }
    }
}
