package testserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.junit.rules.ExternalResource;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import app.catalog6.ServerRequest;

/**
 * The vendor's servers for tests: a JDK HTTP server on this machine's loopback address. XML
 * commands (POST bodies naming {@code type='command'}) and REST paths get the replies a test
 * sets; every request is recorded. As a rule it also points the app's XML command URL here and
 * restores it afterwards. One server serves the whole test JVM, so that addresses the app keeps
 * from an earlier test (REST bases from get-base-urls) still reach it; each test starts with no
 * replies and no recorded requests.
 */
public class LocalServer extends ExternalResource {

    /** One request as the server saw it. */
    public static final class Request {
        public final String method;
        public final String path;
        public final String query;
        public final String body;
        public final Map<String, List<String>> headers;

        Request(String method, String path, String query, String body, Map<String, List<String>> headers) {
            this.method = method;
            this.path = path;
            this.query = query;
            this.body = body;
            this.headers = headers;
        }

        /** The XML command a POST body names, or null. */
        public String command() {
            int at = body.indexOf("type='");
            if (at < 0) return null;
            return body.substring(at + 6, body.indexOf('\'', at + 6));
        }
    }

    private static HttpServer server;
    private static volatile LocalServer current;
    private String savedServer;
    private String savedCurrent;
    private final Map<String, String> xmlReplies = new LinkedHashMap<>();
    private final Map<String, String> restReplies = new LinkedHashMap<>();
    private final Map<String, String> replyHeaders = new LinkedHashMap<>();
    private final Map<String, byte[]> fileReplies = new LinkedHashMap<>();
    public final List<Request> requests = Collections.synchronizedList(new ArrayList<>());

    @Override
    protected void before() throws IOException {
        synchronized (LocalServer.class) {
            if (server == null) {
                server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
                server.createContext("/", exchange -> current.handle(exchange));
                server.start();
            }
            current = this;
        }
        savedServer = ServerRequest.serverUrls.get("Productive");
        ServerRequest.serverUrls.put("Productive", url("services"));
        // A request that found no server switches the app to its next one: this test runs on this one.
        savedCurrent = ServerRequest.currentServer;
        ServerRequest.currentServer = "Productive";
    }

    @Override
    protected void after() {
        if (savedServer != null) ServerRequest.serverUrls.put("Productive", savedServer);
        ServerRequest.currentServer = savedCurrent;
    }

    /** The address of a path on this server. */
    public String url(String path) {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/" + path;
    }

    /** Replies to the XML command with {@code <nd>…</nd>} holding the given inner XML. */
    public LocalServer xml(String command, String innerXml) {
        xmlReplies.put(command, "<?xml version=\"1.0\" encoding=\"utf-8\"?><nd>" + innerXml + "</nd>");
        return this;
    }

    /** Replies to every request whose path starts with the given one with this JSON. */
    public LocalServer rest(String pathPrefix, String json) {
        restReplies.put(pathPrefix.startsWith("/") ? pathPrefix : "/" + pathPrefix, json);
        return this;
    }

    /** Replies to every request whose path starts with the given one with these bytes (a file download). */
    public LocalServer file(String pathPrefix, byte[] body) {
        fileReplies.put(pathPrefix.startsWith("/") ? pathPrefix : "/" + pathPrefix, body);
        return this;
    }

    /** Sends this header with every reply from now on (e.g. an upload's Location). */
    public LocalServer header(String name, String value) {
        replyHeaders.put(name, value);
        return this;
    }

    /** The recorded requests for an XML command. */
    public List<Request> commands(String command) {
        List<Request> out = new ArrayList<>();
        synchronized (requests) {
            for (Request r : requests) if (command.equals(r.command())) out.add(r);
        }
        return out;
    }

    /** The recorded requests whose path holds the given text. */
    public List<Request> paths(String part) {
        List<Request> out = new ArrayList<>();
        synchronized (requests) {
            for (Request r : requests) if (r.path.contains(part)) out.add(r);
        }
        return out;
    }

    private void handle(HttpExchange exchange) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (InputStream in = exchange.getRequestBody()) {
            in.transferTo(bytes);
        }
        Request request = new Request(exchange.getRequestMethod(), exchange.getRequestURI().getPath(),
                exchange.getRequestURI().getRawQuery(), bytes.toString(StandardCharsets.UTF_8),
                new LinkedHashMap<>(exchange.getRequestHeaders()));
        requests.add(request);
        String reply = null;
        String type = "application/json";
        String command = request.command();
        if (command != null && xmlReplies.containsKey(command)) {
            reply = xmlReplies.get(command);
            type = "text/xml";
        } else {
            for (Map.Entry<String, String> e : restReplies.entrySet()) {
                if (request.path.startsWith(e.getKey())) reply = e.getValue();
            }
        }
        byte[] out = reply == null ? new byte[0] : reply.getBytes(StandardCharsets.UTF_8);
        for (Map.Entry<String, byte[]> file : fileReplies.entrySet()) {
            if (request.path.startsWith(file.getKey())) {
                out = file.getValue();
                reply = "";
                type = "application/octet-stream";
            }
        }
        exchange.getResponseHeaders().set("Content-Type", type + "; charset=utf-8");
        replyHeaders.forEach((name, value) -> exchange.getResponseHeaders().set(name, value));
        exchange.sendResponseHeaders(reply == null ? HttpURLConnection.HTTP_NOT_FOUND : HttpURLConnection.HTTP_OK, out.length == 0 ? -1 : out.length);
        try (OutputStream os = exchange.getResponseBody()) {
            os.write(out);
        }
    }
}
