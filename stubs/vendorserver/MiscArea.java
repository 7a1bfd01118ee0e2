package vendorserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;

import java.io.File;
import java.net.HttpURLConnection;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Part of the vendor-server stand-in (see VendorServer): the misc area. It stands in for the
 * vendor's ad configuration (XML get-google-ads-banners), its web pages that the app opens in the
 * browser or its web views (online edition, account and subscription pages, privacy, terms, ...:
 * data/misc/pages/), its event collector ({@code collect/v1/collect/batch/} and the analytic
 * profiles' pixel hits under {@code collect/}), the REST analytic profiles
 * ({@code v1/analyticprofiles/...}) and the log upload server ({@code upload/}: its token and
 * {@code v1/upload}). Answers come from data/misc/; posted batches, pixel hits and uploaded logs
 * are kept while the server runs, and an upload's link gives its file back.
 */
final class MiscArea implements VendorServer.Area {

    /** One request the app posted (event batch, pixel hit or uploaded log). */
    static final class Kept {
        final String path;
        final String query;
        final String authorization;
        final byte[] body;

        Kept(VendorServer.Request request) {
            path = request.path;
            query = request.query.toString();
            List<String> auth = request.headers.get("Authorization");
            authorization = auth == null || auth.isEmpty() ? null : auth.get(0);
            body = request.bytes;
        }
    }

    final List<Kept> batches = Collections.synchronizedList(new ArrayList<>());
    final List<Kept> hits = Collections.synchronizedList(new ArrayList<>());
    final List<Kept> uploads = Collections.synchronizedList(new ArrayList<>());

    @Override
    public void register(VendorServer server) {
        server.xml("get-google-ads-banners", this::banners);
        server.path("rest/v1/analyticprofiles/", this::profiles);
        server.path("collect/", this::collect);
        server.path("upload/", this::upload);
        registerPages(server, new File(server.data, "misc/pages"), "");
        // The site's root (host_url); the frame's own files/ answer stays for the paths under it.
        server.path("", request -> request.path.isEmpty() ? page(request, "index")
                : request.path.startsWith("files/") ? VendorServer.Reply.file(new File(server.data, request.path)) : null);
    }

    /** Each page file {@code pages/a/b.html} answers the path {@code a/b}. */
    private void registerPages(VendorServer server, File folder, String prefix) {
        File[] files = folder.listFiles();
        if (files == null) return;
        for (File file : files) {
            if (file.isDirectory()) {
                registerPages(server, file, prefix + file.getName() + "/");
            } else if (file.getName().endsWith(".html") && !(prefix.isEmpty() && file.getName().equals("index.html"))) {
                String path = prefix + file.getName().substring(0, file.getName().length() - 5);
                server.path(path, request -> page(request, request.path.replaceFirst("/+$", "")));
            }
        }
    }

    private static VendorServer.Reply page(VendorServer.Request request, String name) throws Exception {
        String html = request.server.text("misc/pages/" + name + ".html");
        return html == null ? null : new VendorServer.Reply(HttpURLConnection.HTTP_OK, "text/html; charset=utf-8",
                html.getBytes(StandardCharsets.UTF_8));
    }

    /** The ad units per placement of the service the request names; none when its data has none. */
    private VendorServer.Reply banners(VendorServer.Request request) throws Exception {
        String units = request.server.text("misc/ads/" + request.param("service-name") + ".xml");
        return VendorServer.Reply.xml(units != null ? units
                : "<response><error-code>0</error-code><googleAds></googleAds></response>");
    }

    /** {@code issues/{cid}/{yyyyMMdd}}: the profile list; {@code {id}/app}: one profile's definition. */
    private VendorServer.Reply profiles(VendorServer.Request request) throws Exception {
        String[] rest = request.path.substring("rest/v1/analyticprofiles/".length()).split("/");
        if (rest.length == 3 && rest[0].equals("issues")) {
            JsonElement list = request.server.json("misc/analyticprofiles/issues/" + rest[1] + "/" + rest[2] + ".json");
            return VendorServer.Reply.json(list != null ? list : new JsonArray());
        }
        if (rest.length == 2 && rest[1].equals("app")) {
            return VendorServer.Reply.json(request.server.json("misc/analyticprofiles/" + rest[0] + ".json"));
        }
        return null;
    }

    /** Event batches ({@code v1/collect/batch/?accessToken=}) and the profiles' pixel hits are kept. */
    private VendorServer.Reply collect(VendorServer.Request request) {
        String path = request.path.replaceAll("/+", "/");
        if (path.startsWith("collect/v1/collect/batch") && request.method.equals("POST")
                && request.query.get("accessToken") != null) {
            batches.add(new Kept(request));
            return new VendorServer.Reply(HttpURLConnection.HTTP_OK, "application/json", new byte[0]);
        }
        if (path.startsWith("collect/v1/pixel/")) {
            hits.add(new Kept(request));
            return new VendorServer.Reply(HttpURLConnection.HTTP_OK, "image/gif", new byte[0]);
        }
        return null;
    }

    /**
     * The upload server: its token ({@code {tenant}/oauth2/token}, from the data), the upload of a
     * log ({@code v1/upload} with that token: kept, its link in the Location header) and the
     * uploaded file at that link.
     */
    private VendorServer.Reply upload(VendorServer.Request request) throws Exception {
        String path = request.path.replaceAll("/+", "/");
        JsonElement token = request.server.json("misc/upload/token.json");
        if (path.endsWith("/oauth2/token") && request.method.equals("POST")) {
            return VendorServer.Reply.json(token);
        }
        if (path.equals("upload/v1/upload") && request.method.equals("POST")) {
            Kept upload = new Kept(request);
            if (token == null || !token.getAsJsonObject().get("access_token").getAsString().equals(upload.authorization)) {
                return new VendorServer.Reply(HttpURLConnection.HTTP_UNAUTHORIZED, "text/plain", new byte[0]);
            }
            int index;
            synchronized (uploads) {
                uploads.add(upload);
                index = uploads.size() - 1;
            }
            VendorServer.Reply reply = new VendorServer.Reply(HttpURLConnection.HTTP_CREATED, "text/plain", new byte[0]);
            reply.headers.put("Location", request.server.url("upload/v1/files/" + index));
            return reply;
        }
        if (path.matches("upload/v1/files/[0-9]+")) {
            int index = Integer.parseInt(path.substring("upload/v1/files/".length()));
            Kept upload = index < uploads.size() ? uploads.get(index) : null;
            return upload == null ? null : new VendorServer.Reply(HttpURLConnection.HTTP_OK, "application/octet-stream", upload.body);
        }
        return null;
    }
}
