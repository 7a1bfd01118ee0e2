package vendorserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * Stand-in for the vendor's servers, which can't be had here: the XML command API (POST of
 * {@code <nd>…<request type='CMD'>…</request></nd>} to {@code /services}, reply {@code <nd>…</nd>}),
 * the REST JSON API (bases under {@code /web/} and the others that get-base-urls names) and plain
 * file downloads ({@code /files/…} from the data folder). A JDK HTTP server: XML commands are
 * dispatched by name, REST paths by their longest registered prefix, files by path; each request
 * is logged in one line. Each area class registers the commands and paths of its area, answers
 * from the data folder and keeps what the app writes while the server runs.
 */
public final class VendorServer {

    /** The port the app's settings (server_path, online_services, ...) point at on this machine. */
    public static final int DEFAULT_PORT = 8765;

    /** The default data folder, relative to the project's root. */
    public static final String DEFAULT_DATA = "stubs/vendorserver/data";

    /** Answers one request; null means the data holds nothing for it (404). */
    public interface Handler {
        Reply handle(Request request) throws Exception;
    }

    /** One area of the stand-in: registers its commands and paths on the server. */
    public interface Area {
        void register(VendorServer server);
    }

    public final File data;
    private final HttpServer http;
    private final Map<String, Handler> commands = new ConcurrentHashMap<>();
    private final Map<String, Handler> paths = new ConcurrentHashMap<>();

    private VendorServer(int port, File data) throws IOException {
        this.data = data;
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::serve);
        http.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread thread = new Thread(r, "vendorserver");
            thread.setDaemon(true);
            return thread;
        }));
        for (Area area : new Area[] {new StartArea(), new CatalogArea(), new LibraryReaderArea(),
                new FeedsArticlesArea(), new AccountCommerceArea(), new MiscArea()}) {
            area.register(this);
        }
    }

    /** Starts the server on the port (0: any free one) with the data folder. */
    public static VendorServer start(int port, File data) throws IOException {
        VendorServer server = new VendorServer(port, data);
        server.http.start();
        log("serving " + data.getPath() + " at " + server.url(""));
        return server;
    }

    public void stop() {
        http.stop(0);
    }

    /** The address of a path on this server. */
    public String url(String path) {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/" + path;
    }

    /** Answers the XML command of this name. */
    public void xml(String command, Handler handler) {
        commands.put(command, handler);
    }

    /**
     * Answers every request whose path (without the leading slash) starts with the prefix; the longest prefix wins.
     * A prefix registered again by a later area is asked first; where it answers null the earlier one answers.
     */
    public void path(String prefix, Handler handler) {
        Handler earlier = paths.get(prefix);
        paths.put(prefix, earlier == null ? handler : r -> {
            Reply reply = handler.handle(r);
            return reply != null ? reply : earlier.handle(r);
        });
    }

    /** A data file's text with {@code ${server}} replaced by this server's address, or null when missing. */
    public String text(String relative) throws IOException {
        File file = new File(data, relative);
        if (!file.isFile()) return null;
        return new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8).replace("${server}", url(""));
    }

    /** A data file parsed as JSON, or null when missing. */
    public JsonElement json(String relative) throws IOException {
        String text = text(relative);
        return text == null ? null : JsonParser.parseString(text);
    }

    /** A data file parsed as XML (its root element), or null when missing. */
    public Element xmlFile(String relative) throws Exception {
        String text = text(relative);
        return text == null ? null : parse(text);
    }

    static Element parse(String xml) throws Exception {
        return DocumentBuilderFactory.newInstance().newDocumentBuilder()
                .parse(new ByteArrayInputStream(xml.getBytes(StandardCharsets.UTF_8))).getDocumentElement();
    }

    private void serve(HttpExchange exchange) throws IOException {
        Request request;
        try (InputStream in = exchange.getRequestBody()) {
            request = new Request(this, exchange.getRequestMethod(), exchange.getRequestURI().getRawPath(),
                    exchange.getRequestURI().getRawQuery(), in.readAllBytes(), exchange.getRequestHeaders());
        }
        Reply reply;
        String what = request.command != null ? request.command : "";
        try {
            Handler handler = request.command != null ? commands.get(request.command) : null;
            if (handler == null && request.command == null) {
                String best = null;
                for (String prefix : paths.keySet()) {
                    if (request.path.startsWith(prefix) && (best == null || prefix.length() > best.length())) best = prefix;
                }
                handler = best != null ? paths.get(best) : null;
                if (handler == null && request.path.startsWith("files/")) handler = r -> Reply.file(new File(data, r.path));
            }
            reply = handler == null ? null : handler.handle(request);
        } catch (Exception e) {
            log("error in " + request.method + " /" + request.path + " " + what + ": " + e);
            reply = new Reply(HttpURLConnection.HTTP_INTERNAL_ERROR, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
        if (reply == null) reply = new Reply(HttpURLConnection.HTTP_NOT_FOUND, "text/plain", new byte[0]);
        log(request.method + " /" + request.path + (what.isEmpty() ? "" : " " + what) + " -> " + reply.status
                + " (" + reply.body.length + " bytes)");
        exchange.getResponseHeaders().set("Content-Type", reply.type);
        reply.headers.forEach((name, value) -> exchange.getResponseHeaders().set(name, value));
        exchange.sendResponseHeaders(reply.status, reply.body.length == 0 ? -1 : reply.body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(reply.body);
        }
    }

    static void log(String line) {
        System.out.println("[vendorserver] " + line);
    }

    /** One request as the server saw it. */
    public static final class Request {
        public final VendorServer server;
        public final String method;
        /** The path without its leading slash, decoded. */
        public final String path;
        public final Map<String, String> query = new LinkedHashMap<>();
        public final byte[] bytes;
        public final String body;
        public final Map<String, List<String>> headers;
        /** The XML command the body names, or null. */
        public final String command;
        private Element request;

        Request(VendorServer server, String method, String rawPath, String rawQuery, byte[] bytes,
                Map<String, List<String>> headers) {
            this.server = server;
            this.method = method;
            this.path = decode(rawPath).replaceFirst("^/+", "");
            this.bytes = bytes;
            this.body = new String(bytes, StandardCharsets.UTF_8);
            this.headers = headers;
            if (rawQuery != null) {
                for (String pair : rawQuery.split("&")) {
                    int eq = pair.indexOf('=');
                    if (eq < 0) query.put(decode(pair), "");
                    else query.put(decode(pair.substring(0, eq)), decode(pair.substring(eq + 1)));
                }
            }
            int at = body.indexOf("<request ");
            int type = at < 0 ? -1 : body.indexOf("type=", at);
            command = type < 0 ? null : body.substring(type + 6, body.indexOf(body.charAt(type + 5), type + 6));
        }

        private static String decode(String s) {
            return URLDecoder.decode(s.replace("+", "%2B"), StandardCharsets.UTF_8);
        }

        /** The {@code <request>} element of an XML command. */
        public Element request() throws Exception {
            if (request == null) request = (Element) parse(body).getElementsByTagName("request").item(0);
            return request;
        }

        /** The text of the first element of this name in the XML command's request (or the whole body), or null. */
        public String param(String tag) throws Exception {
            NodeList list = (command != null ? request() : parse(body)).getElementsByTagName(tag);
            return list.getLength() == 0 ? null : list.item(0).getTextContent().trim();
        }

        /** The body parsed as JSON. */
        public JsonElement json() {
            return JsonParser.parseString(body);
        }

        /** The path's segment at this index (0 is the first). */
        public String segment(int index) {
            String[] parts = path.split("/");
            return index < parts.length ? parts[index] : null;
        }
    }

    /** A reply: status, content type, body and extra headers. */
    public static final class Reply {
        public final int status;
        public final String type;
        public final byte[] body;
        public final Map<String, String> headers = new LinkedHashMap<>();

        public Reply(int status, String type, byte[] body) {
            this.status = status;
            this.type = type;
            this.body = body;
        }

        /** An XML command's reply: {@code <nd>} around the inner XML. */
        public static Reply xml(String inner) {
            return inner == null ? null : new Reply(HttpURLConnection.HTTP_OK, "text/xml; charset=utf-8",
                    ("<?xml version=\"1.0\" encoding=\"utf-8\"?><nd>" + inner + "</nd>").getBytes(StandardCharsets.UTF_8));
        }

        /** A JSON reply. */
        public static Reply json(Object json) {
            return json == null ? null : new Reply(HttpURLConnection.HTTP_OK, "application/json; charset=utf-8",
                    json.toString().getBytes(StandardCharsets.UTF_8));
        }

        /** A file's bytes, or null when missing. */
        public static Reply file(File file) throws IOException {
            if (!file.isFile()) return null;
            String name = file.getName();
            String type = name.endsWith(".png") ? "image/png" : name.endsWith(".jpg") ? "image/jpeg"
                    : name.endsWith(".xml") ? "text/xml" : name.endsWith(".json") ? "application/json"
                    : name.endsWith(".html") ? "text/html; charset=utf-8" : "application/octet-stream";
            return new Reply(HttpURLConnection.HTTP_OK, type, Files.readAllBytes(file.toPath()));
        }
    }

    /** Starts the server: {@code [port] [data folder]}, by default 8765 and stubs/vendorserver/data. */
    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : DEFAULT_PORT;
        start(port, new File(args.length > 1 ? args[1] : DEFAULT_DATA));
    }
}
