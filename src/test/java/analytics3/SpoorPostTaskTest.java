/*
 * Runs SpoorPostTask.call against a real ApiClient whose HTTP client is swapped for one that sends
 * every request to a local server. The server replies with an empty JSON object and queues the
 * path and body of each request, and the tests read the queue with a timeout. ApiClient.instance
 * is set in setUp and cleared in tearDown, so no test sees another's client. The three cases are a
 * full view event, no request without a spoor id, and an exception when no client exists.
 */
package analytics3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.app.Application;

import app.network.ApiClient;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.TimeUnit;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

// Spoor screen events: the task posts one "view" event to the ingest endpoint, here a local server.
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SpoorPostTaskTest {

    private HttpServer server;
    /**
     * Bounded to four entries; each test expects at most one request.
     */
    private final BlockingQueue<String> received = new ArrayBlockingQueue<>(4);

    @Before
    public void setUp() throws Exception {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            try (InputStream in = exchange.getRequestBody()) {
                in.transferTo(body);
            }
            byte[] reply = "{}".getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(HttpURLConnection.HTTP_OK, reply.length);
            exchange.getResponseBody().write(reply);
            exchange.close();
            // Added after the reply is sent, so the entry appears once the exchange is complete.
            // The poll with a timeout waits for it whether the task posts on the calling thread or
            // on another.
            received.add(exchange.getRequestURI().getPath() + " " + body.toString(StandardCharsets.UTF_8));
        });
        server.start();
        int port = server.getAddress().getPort();
        ApiClient client = new ApiClient(RuntimeEnvironment.getApplication());
        // Built from the client's own OkHttpClient, so its settings are kept. The added
        // interceptor keeps the path and replaces the scheme, host and port.
        OkHttpClient local = client.httpClient.newBuilder().addInterceptor(chain -> {
            HttpUrl url = chain.request().url().newBuilder().scheme("http").host("127.0.0.1").port(port).build();
            return chain.proceed(chain.request().newBuilder().url(url).build());
        }).build();
        // The new client is written into the httpClient field by reflection, and setAccessible
        // lifts the field's access checks.
        Field field = ApiClient.class.getDeclaredField("httpClient");
        field.setAccessible(true);
        field.set(client, local);
        ApiClient.instance = client;
    }

    @After
    public void tearDown() {
        ApiClient.instance = null;
        server.stop(0);
    }

    @Test
    public void postsViewEventWithSpoorIdAndUserRef() throws Exception {
        // authToken is the value expected as device.spoor_id, and eventContext is the one expected
        // as context.userRef.
        ApiClient.instance.authToken = "spoor-1";
        ApiClient.instance.eventContext = "ref-9";
        new SpoorPostTask("article", "a42").call();
        String request = received.poll(10, TimeUnit.SECONDS);
        assertTrue(request, request.startsWith("/ingest "));
        JsonObject event = JsonParser.parseString(request.substring("/ingest ".length())).getAsJsonObject();
        assertEquals("article", event.get("category").getAsString());
        assertEquals("view", event.get("action").getAsString());
        assertEquals("a42", event.getAsJsonObject("context").get("label").getAsString());
        assertEquals("ref-9", event.getAsJsonObject("context").get("userRef").getAsString());
        assertEquals("spoor-1", event.getAsJsonObject("device").get("spoor_id").getAsString());
    }

    @Test
    public void withoutSpoorIdNothingIsSent() throws Exception {
        new SpoorPostTask("catalog", null).call();
        // No authToken is set on the fresh client here, and an empty one-second poll shows that no
        // request was made.
        assertNull(received.poll(1, TimeUnit.SECONDS));
    }

    @Test
    public void withoutClientTheCallerHearsOfIt() {
        ApiClient.instance = null;
        try {
            new SpoorPostTask("catalog", null).call();
            // fail throws AssertionError, which the RuntimeException catch does not take, so the
            // test fails if call returns normally.
            fail();
        } catch (RuntimeException e) {
            assertEquals("Spoor is not initialized", e.getMessage());
        }
    }
}
