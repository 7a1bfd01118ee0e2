package vendorserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

import vendorserver.VendorServer.Reply;

/**
 * Part of the vendor-server stand-in (see VendorServer): the catalog area's XML commands and REST
 * paths, answered from the data folder's catalog/ files and from what the app sent earlier. It
 * stands in for the vendor's catalog service: the title list (get-titles, get-titles-view), issues
 * and their dates, thumbnails, mastheads and flags, follows (mynewspapers), the publication and
 * search endpoints, documents, books, the featured hotspot list, hotspot status and the
 * sponsorship service (sponsor mode, co-branding).
 * <p>
 * Data (catalog/): titles.xml (get-titles: one newspaper element a title with its cid, title, slug,
 * type, country, language, category, free flag and, for a regional title, region and region-name),
 * titles-view.xml, issues/CID.xml (the title's
 * issue dates, newest first), orders/CID.xml (get-issues access; orders/granted.xml where an
 * active bundle of the account in the account-commerce data covers the title),
 * publications/CID/mastheads.json,
 * documents/ID.json (its PDF is a plain file under files/catalog/), books/ID.json, featured.json,
 * navigation.json (path segment to navigation item), hotspots/MAC.xml (MAC as the decimal number
 * the app sends) and hotspots/outside.xml, sponsor/{dalravan,titles}.json,
 * thumbnail-urls.xml, images-url.xml, search/recommendations.json, clientconfig.json
 * (v1/clientconfig: the image and file server), images/ (thumbnails/CID.png, mastheads/ID.png,
 * flags/countries/SIZE/ISO.png). Article search reads the feeds-articles area's articles.
 */
final class CatalogArea implements VendorServer.Area {

    private static final String DIR = "catalog/";
    /** The articles of the feeds-articles area's data (read only), which article search looks through. */
    private static final String ARTICLES = "feeds-articles/articles/";
    /** The XML reply the parsers take as "nothing": success without items. */
    private static final String NOTHING = "<response><error-code>0</error-code></response>";

    /** Followed titles per account (the Authorization header the app sends; "" without one), as the app set them. */
    private final Map<String, Set<String>> followed = new ConcurrentHashMap<>();
    /** Search texts per account (titles and articles alike), newest last, as the app searched them. */
    private final Map<String, List<String>> history = new ConcurrentHashMap<>();
    /** The sponsor mode per account, as the app set it (SetMirovikStatus). */
    private final Map<String, String> sponsorStatus = new ConcurrentHashMap<>();

    @Override
    public void register(VendorServer server) {
        server.xml("get-titles", r -> Reply.xml(r.server.text(DIR + "titles.xml")));
        server.xml("get-titles-view", r -> Reply.xml(r.server.text(DIR + "titles-view.xml")));
        server.xml("get-thumbnail-urls", r -> Reply.xml(r.server.text(DIR + "thumbnail-urls.xml")));
        server.xml("get-images-url", r -> Reply.xml(r.server.text(DIR + "images-url.xml")));
        server.xml("get-issue-dates", r -> Reply.xml(dates(r, false)));
        server.xml("get-multiple-issue-dates", r -> Reply.xml(dates(r, true)));
        server.xml("get-latest-issue-info", this::latestIssues);
        server.xml("get-issues", r -> {
            Set<String> cids = cids(r);
            String order = cids.isEmpty() ? null : r.server.text(DIR + "orders/" + file(cids.iterator().next()) + ".xml");
            // A title an active bundle (subscription or trial) of the account covers is granted.
            if (order != null && !order.contains("result='0'") && AccountCommerceArea.grants(r.server, r.param("user-name"), cids.iterator().next())) {
                order = r.server.text(DIR + "orders/granted.xml");
            }
            // An issue the order grants goes to the library, as the vendor's order server delivers it.
            if (order != null && order.contains("result='0'")) {
                LibraryReaderArea.deliver(r.server, cids.iterator().next(), r.param("issueDate"));
            }
            return Reply.xml(order != null ? order : NOTHING);
        });
        server.xml("get-hotspot-status", this::hotspotStatus);

        server.path("rest/catalog/publications", this::publications);
        server.path("rest/catalog/v1/documents/", r -> json(r, "documents/" + file(r.segment(4)) + ".json"));
        server.path("rest/catalog/v1/featured/hotspot", r -> json(r, "featured.json"));
        server.path("rest/catalog/navigationpath", this::navigationPath);
        server.path("rest/client/route/publication/ResolveByCountryAndPublicationName", this::resolve);
        server.path("rest/mynewspapers/", this::myNewspapers);
        server.path("rest/fts/", this::searchHistory);
        server.path("rest/articles/search", this::searchArticles);
        server.path("books/v1/books/", this::books);
        server.path("rest/SponsorshipManager/", this::sponsorship);
        server.path("catalog/images/", r -> r.path.contains("..") ? null
                : Reply.file(new File(r.server.data, DIR + "images/" + r.path.substring("catalog/images/".length()))));
        // The thumbnail server (get-thumbnail-urls): a cover by ?cid=, a masthead image by ?file=.
        server.path("catalog/thumbnails", r -> r.query.containsKey("cid")
                ? Reply.file(new File(r.server.data, DIR + "images/thumbnails/" + file(r.query.get("cid")) + ".png"))
                : Reply.file(new File(r.server.data, DIR + "images/mastheads/" + file(r.query.get("file")) + ".png")));
        server.path("rest/v1/clientconfig", r -> json(r, "clientconfig.json"));
    }

    /** A request value used as a file name: only its letters, digits, '-', '_' and '.' (no path). */
    private static String file(String value) {
        return value == null ? "" : value.replaceAll("[^A-Za-z0-9._-]", "_").replaceAll("^\\.+", "_");
    }

    private static Reply json(VendorServer.Request r, String relative) throws Exception {
        return Reply.json(r.server.json(DIR + relative));
    }

    /** The account a REST request is made for: its Authorization header ("" without one). */
    private static String account(VendorServer.Request r) {
        List<String> auth = r.headers.get("Authorization");
        return auth == null || auth.isEmpty() ? "" : auth.get(0);
    }

    /** The newspaper elements of titles.xml. */
    private static List<Element> titles(VendorServer server) throws Exception {
        List<Element> out = new ArrayList<>();
        Element root = server.xmlFile(DIR + "titles.xml");
        if (root == null) return out;
        NodeList list = root.getElementsByTagName("newspaper");
        for (int i = 0; i < list.getLength(); i++) out.add((Element) list.item(i));
        return out;
    }

    /** The cids a command names: its cid, CID or CIDs elements, each one cid or a comma list. */
    private static Set<String> cids(VendorServer.Request r) throws Exception {
        Set<String> cids = new LinkedHashSet<>();
        for (String tag : new String[] {"cid", "CID", "CIDs"}) {
            NodeList list = r.request().getElementsByTagName(tag);
            for (int i = 0; i < list.getLength(); i++) {
                for (String cid : list.item(i).getTextContent().split(",")) {
                    if (!cid.trim().isEmpty()) cids.add(cid.trim());
                }
            }
        }
        return cids;
    }

    /**
     * The issue dates of the named titles (issues/CID.xml, newest first) up to the request's
     * end-date, after its skip, at most its limit or page-size; with several titles each date names its cid.
     */
    private static String dates(VendorServer.Request r, boolean multiple) throws Exception {
        String end = r.param("end-date");
        String skip = r.param("skip");
        String limit = r.param(multiple ? "page-size" : "limit");
        int skipped = skip == null ? 0 : Integer.parseInt(skip);
        int left = limit == null ? Integer.MAX_VALUE : Integer.parseInt(limit);
        StringBuilder out = new StringBuilder("<response><error-code>0</error-code>");
        for (String cid : cids(r)) {
            Element issues = r.server.xmlFile(DIR + "issues/" + file(cid) + ".xml");
            if (issues == null) continue;
            NodeList dates = issues.getElementsByTagName("date");
            for (int i = 0; i < dates.getLength(); i++) {
                Element date = (Element) dates.item(i);
                String day = date.getTextContent().trim();
                if (end != null && day.compareTo(end) > 0) continue;
                if (skipped-- > 0) continue;
                if (left-- <= 0) break;
                out.append("<date");
                if (multiple) out.append(" cid='").append(cid).append('\'');
                if (date.hasAttribute("issue-version")) out.append(" issue-version='").append(date.getAttribute("issue-version")).append('\'');
                out.append('>').append(day).append("</date>");
            }
        }
        return out.append("</response>").toString();
    }

    /** get-latest-issue-info: the newest issue (the first date of issues/CID.xml) of each named title. */
    private Reply latestIssues(VendorServer.Request r) throws Exception {
        StringBuilder out = new StringBuilder("<response><error-code>0</error-code><cids>");
        for (String cid : cids(r)) {
            Element issues = r.server.xmlFile(DIR + "issues/" + file(cid) + ".xml");
            NodeList dates = issues == null ? null : issues.getElementsByTagName("date");
            if (dates == null || dates.getLength() == 0) continue;
            Element date = (Element) dates.item(0);
            out.append("<newspaper cid='").append(cid).append("' date='").append(date.getTextContent().trim()).append('\'');
            if (date.hasAttribute("issue-version")) out.append(" issue-version='").append(date.getAttribute("issue-version")).append('\'');
            out.append("/>");
        }
        return Reply.xml(out.append("</cids></response>").toString());
    }

    /**
     * get-hotspot-status: the reply (hotspots/MAC.xml) of the access point the device is connected
     * to or, after it, of the first scanned one the data holds; else outside.xml.
     */
    private Reply hotspotStatus(VendorServer.Request r) throws Exception {
        String macs = r.param("CurrentMACAddress") + "," + r.param("HotSpotMACAddresses");
        for (String mac : macs.split(",")) {
            String status = r.server.text(DIR + "hotspots/" + file(mac.trim()) + ".xml");
            if (status != null) return Reply.xml(status);
        }
        return Reply.xml(r.server.text(DIR + "hotspots/outside.xml"));
    }

    /**
     * catalog/publications?q=: the titles whose name holds the query (items of cids, at most limit);
     * catalog/publications/CID/{owner,mastheads}: the title's files.
     */
    private Reply publications(VendorServer.Request r) throws Exception {
        String cid = r.segment(3);
        if (cid != null) return json(r, "publications/" + file(cid) + "/" + file(r.segment(4)) + ".json");
        String q = r.query.getOrDefault("q", "").toLowerCase(Locale.ROOT);
        int limit = r.query.containsKey("limit") ? Integer.parseInt(r.query.get("limit")) : Integer.MAX_VALUE;
        int offset = r.query.containsKey("offset") ? Integer.parseInt(r.query.get("offset")) : 0;
        JsonArray items = new JsonArray();
        int seen = 0;
        for (Element title : titles(r.server)) {
            if (!title.getAttribute("title").toLowerCase(Locale.ROOT).contains(q)) continue;
            if (seen++ < offset || items.size() >= limit) continue;
            JsonObject item = new JsonObject();
            item.addProperty("cid", title.getAttribute("cid"));
            item.addProperty("name", title.getAttribute("title"));
            items.add(item);
        }
        JsonObject reply = new JsonObject();
        reply.add("items", items);
        if (!q.isEmpty()) remember(r, q);
        return Reply.json(reply);
    }

    /** catalog/navigationpath?pathUri=a/b: the navigation item (navigation.json) of each known segment. */
    private Reply navigationPath(VendorServer.Request r) throws Exception {
        JsonElement map = r.server.json(DIR + "navigation.json");
        JsonArray items = new JsonArray();
        for (String segment : r.query.getOrDefault("pathUri", "").split("/")) {
            String key = segment.toLowerCase(Locale.ROOT);
            if (map != null && map.getAsJsonObject().has(key)) items.add(map.getAsJsonObject().get(key));
        }
        return Reply.json(items);
    }

    /** ResolveByCountryAndPublicationName?country=&publication=: the CID of the title of that country and slug. */
    private Reply resolve(VendorServer.Request r) throws Exception {
        for (Element title : titles(r.server)) {
            if (title.getAttribute("country").equalsIgnoreCase(r.query.getOrDefault("country", ""))
                    && title.getAttribute("slug").equalsIgnoreCase(r.query.getOrDefault("publication", ""))) {
                JsonObject reply = new JsonObject();
                reply.addProperty("CID", title.getAttribute("cid"));
                return Reply.json(reply);
            }
        }
        return null;
    }

    /** mynewspapers/GetMyNewspapers, AddByCid?cid=, DeleteMyNewspaper?cid=: the account's followed titles. */
    private Reply myNewspapers(VendorServer.Request r) {
        Set<String> mine = followed.computeIfAbsent(account(r), a -> new LinkedHashSet<>());
        String cid = r.query.get("cid");
        switch (r.segment(2)) {
            case "AddByCid":
                if (cid != null) mine.add(cid);
                return Reply.json(new JsonObject());
            case "DeleteMyNewspaper":
                if (cid != null) mine.remove(cid);
                return Reply.json(new JsonObject());
            case "GetMyNewspapers":
                JsonArray list = new JsonArray();
                for (String c : mine) {
                    JsonObject item = new JsonObject();
                    item.addProperty("CID", c);
                    list.add(item);
                }
                return Reply.json(list);
            default:
                return null;
        }
    }

    private void remember(VendorServer.Request r, String text) {
        List<String> texts = history.computeIfAbsent(account(r), a -> new ArrayList<>());
        synchronized (texts) {
            texts.remove(text);
            texts.add(text);
        }
    }

    /**
     * fts/GetHistory?SearchArea=&pattern=&rowCount=: the account's earlier searches of titles and
     * articles, newest first (the searches name no area, so every area lists them all);
     * fts/RemoveHistory: forgets them; fts/GetRecommendation?pattern=&rowCount=: the
     * suggestions of search/recommendations.json that start with the pattern.
     */
    private Reply searchHistory(VendorServer.Request r) throws Exception {
        String pattern = r.query.getOrDefault("pattern", "").toLowerCase(Locale.ROOT);
        int count = r.query.containsKey("rowCount") ? Integer.parseInt(r.query.get("rowCount")) : Integer.MAX_VALUE;
        JsonArray out = new JsonArray();
        switch (r.segment(2)) {
            case "GetHistory":
                List<String> texts = history.getOrDefault(account(r), new ArrayList<>());
                synchronized (texts) {
                    for (int i = texts.size() - 1; i >= 0 && out.size() < count; i--) {
                        if (!texts.get(i).startsWith(pattern)) continue;
                        JsonObject item = new JsonObject();
                        item.addProperty("Text", texts.get(i));
                        out.add(item);
                    }
                }
                return Reply.json(out);
            case "RemoveHistory":
                history.remove(account(r));
                return Reply.json(new JsonObject());
            case "GetRecommendation":
                JsonElement all = r.server.json(DIR + "search/recommendations.json");
                if (all != null) {
                    for (JsonElement text : all.getAsJsonArray()) {
                        if (text.getAsString().toLowerCase(Locale.ROOT).startsWith(pattern) && out.size() < count) out.add(text);
                    }
                }
                return Reply.json(out);
            default:
                return null;
        }
    }

    /**
     * articles/search?q=&count=&continuationToken=: the articles (the feeds-articles area's data,
     * read only) whose title, subtitle, annotation or text holds every word of q, as feed items,
     * a page of count after the token's offset; the next offset as continuationToken. The query
     * joins the account's searches (fts/GetHistory), as a title search's does.
     */
    private Reply searchArticles(VendorServer.Request r) throws Exception {
        String[] words = r.query.getOrDefault("q", "").toLowerCase(Locale.ROOT).trim().split("\\s+");
        if (!words[0].isEmpty()) remember(r, String.join(" ", words));
        int offset = r.query.containsKey("continuationToken") ? Integer.parseInt(r.query.get("continuationToken")) : 0;
        int count = r.query.containsKey("count") ? Integer.parseInt(r.query.get("count")) : Integer.MAX_VALUE;
        File[] files = new File(r.server.data, ARTICLES).listFiles((dir, name) -> name.endsWith(".json"));
        JsonArray items = new JsonArray();
        int seen = 0;
        if (files != null && !words[0].isEmpty()) {
            java.util.Arrays.sort(files);
            for (File f : files) {
                JsonObject article = r.server.json(ARTICLES + f.getName()).getAsJsonObject();
                StringBuilder found = new StringBuilder();
                for (String field : new String[] {"Title", "Subtitle", "Annotation"}) {
                    if (article.has(field) && article.get(field).isJsonPrimitive()) found.append(' ').append(article.get(field).getAsString());
                }
                if (article.has("Blocks")) {
                    for (JsonElement block : article.getAsJsonArray("Blocks")) {
                        JsonElement blockText = block.getAsJsonObject().get("Text");
                        if (blockText != null && blockText.isJsonPrimitive()) found.append(' ').append(blockText.getAsString());
                    }
                }
                String text = found.toString().toLowerCase(Locale.ROOT);
                boolean all = true;
                for (String word : words) all &= text.contains(word);
                if (!all || seen++ < offset || items.size() >= count) continue;
                JsonObject item = new JsonObject();
                item.add("id", article.get("Id"));
                item.addProperty("type", 1);
                item.add("data", article);
                items.add(item);
            }
        }
        JsonObject reply = new JsonObject();
        reply.add("items", items);
        JsonArray tokens = new JsonArray();
        for (String word : words) if (!word.isEmpty()) tokens.add(word);
        reply.add("queryTokens", tokens);
        reply.addProperty("continuationToken", offset + items.size());
        return Reply.json(reply);
    }

    /** books v1/books/ID: the book's file; v1/books/search[/continue] (POST): the books whose title holds the query. */
    private Reply books(VendorServer.Request r) throws Exception {
        String id = r.segment(3);
        if (!"search".equals(id)) return json(r, "books/" + file(id) + ".json");
        JsonArray items = new JsonArray();
        if (r.segment(4) == null) {
            JsonElement body = r.body.isEmpty() ? null : r.json();
            JsonElement query = body != null && body.isJsonObject() ? body.getAsJsonObject().get("query") : null;
            String q = query == null || query.isJsonNull() ? "" : query.getAsString().toLowerCase(Locale.ROOT);
            File[] files = new File(r.server.data, DIR + "books").listFiles((dir, name) -> name.endsWith(".json"));
            if (files != null) {
                java.util.Arrays.sort(files);
                for (File f : files) {
                    JsonElement book = r.server.json(DIR + "books/" + f.getName());
                    JsonElement title = book.getAsJsonObject().get("title");
                    if (title != null && title.getAsString().toLowerCase(Locale.ROOT).contains(q)) items.add(book);
                }
            }
        }
        JsonObject page = new JsonObject();
        page.add("items", items);
        return Reply.json(page);
    }

    /**
     * SponsorshipManager/SetMirovikStatus: keeps the sponsor mode the app sets; GetDalravan and
     * GetNotificationTitles: the co-branding files (sponsor/dalravan.json, sponsor/titles.json).
     */
    private Reply sponsorship(VendorServer.Request r) throws Exception {
        switch (r.segment(2)) {
            case "SetMirovikStatus":
                sponsorStatus.put(account(r), r.query.isEmpty() ? r.body : r.query.toString());
                return Reply.json(new JsonObject());
            case "GetDalravan":
                return json(r, "sponsor/dalravan.json");
            case "GetNotificationTitles":
                return json(r, "sponsor/titles.json");
            default:
                return null;
        }
    }
}
