/*
 * Checks how PingSender posts a PingData object: as URL-encoded form fields for Endpoint.INGEST
 * and as a JSON body for Endpoint.MULTIMEDIA. An OkHttp interceptor rewrites each request's
 * scheme, host and port to a local server and keeps the path. The server records the method, path,
 * content type and body as one string per request. Server errors must not reach the caller.
 */
package analytics2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.marfeel.compass.core.model.PingData;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

// The sender's base is the vendor host; the client it is given sends every call to a local server.
public class PingSenderTest {

    /**
     * Three fields cover a string with a space, a number and a list, so the tests see how each
     * kind is encoded.
     */
    static final class Ping extends PingData {
        String ac = "acc 1";
        int n = 3;
        List<String> tags = new ArrayList<>(List.of("a"));
    }

    private HttpServer server;
    /**
     * Filled on the server's handler thread, hence the synchronized block when adding.
     */
    private final List<String> received = new ArrayList<>();
    /**
     * Read by the handler on each request, so a test can change the reply code before sending.
     */
    private int status = HttpURLConnection.HTTP_OK;
    private PingSender sender;

    @Before
    public void startServer() throws Exception {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            try (InputStream in = exchange.getRequestBody()) {
                in.transferTo(body);
            }
            synchronized (received) {
                received.add(exchange.getRequestMethod() + " " + exchange.getRequestURI().getPath() + " "
                        + exchange.getRequestHeaders().getFirst("Content-Type") + " "
                        + body.toString(StandardCharsets.UTF_8));
            }
            byte[] reply = "ok".getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(status, reply.length);
            exchange.getResponseBody().write(reply);
            exchange.close();
        });
        server.start();
        int port = server.getAddress().getPort();
        OkHttpClient client = new OkHttpClient.Builder().addInterceptor(chain -> {
            HttpUrl local = chain.request().url().newBuilder().scheme("http").host("127.0.0.1").port(port).build();
            return chain.proceed(chain.request().newBuilder().url(local).build());
        }).build();
        sender = new PingSender(client);
    }

    @After
    public void stopServer() {
        server.stop(0);
    }

    @Test
    public void ingestPingIsPostedAsFormFields() {
        sender.send(Endpoint.INGEST, new Ping());
        // Checked right after send, so the request must have finished by the time send returns.
        assertEquals(1, received.size());
        // Expected: the space becomes %20, and the list is sent as its JSON text ["a"],
        // percent-encoded.
        assertEquals("POST /ingest.php application/x-www-form-urlencoded ac=acc%201&n=3&tags=%5B%22a%22%5D",
                received.get(0));
    }

    @Test
    public void multimediaPingIsPostedAsJson() {
        sender.send(Endpoint.MULTIMEDIA, new Ping());
        assertEquals("POST /multimedia.php application/json; charset=utf-8 {\"ac\":\"acc 1\",\"n\":3,\"tags\":[\"a\"]}",
                received.get(0));
    }

    @Test
    public void serverErrorIsSwallowed() {
        status = HttpURLConnection.HTTP_INTERNAL_ERROR;
        sender.send(Endpoint.INGEST, new Ping());
        // The test passes when send returns without throwing on the 500 reply, and the request
        // must still have reached the server.
        assertTrue(received.get(0).startsWith("POST /ingest.php"));
    }
}
