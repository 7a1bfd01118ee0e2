package vendorserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.net.HttpURLConnection;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;
import java.util.concurrent.atomic.AtomicLong;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * Part of the vendor-server stand-in (see VendorServer): the library-reader area, standing in for
 * the vendor's library and issue-content servers. XML commands: get-messages (the issues delivered
 * to the library, each with its get-license-url3), delete-messages, activate-issue (the files of
 * an issue's download), renew-download-license, get-newspaper-radio, get-ad-plastic-bag. REST (on
 * the web REST base): IssueInfo/GetIssueInfo/, pagesmetadata, v1/issues/{code}/pagesets,
 * contentRestrictions/issues. Plain files under files/library-reader/: an issue's archives (layout,
 * pages, small pages, zooms: a data folder zipped as it is asked for), its page images, thumbnail,
 * audio, plastic-bag ad and web page, and the media service's descriptions and files.
 *
 * Data (data/library-reader/): issues/{cid}/{yyyy-MM-dd}/ holds one issue's replies and files;
 * media/ the media descriptions ({id}_{version}.xml) and their files; empty.xml the reply that
 * holds nothing, not-found.xml the error for an issue the data lacks, no-radio.xml the radio of an
 * issue without one (no articles). An issue code is the cid,
 * the date as yyyyMMdd and 14 more characters.
 *
 * Kept while the server runs: the issues delivered to the library (deliver(), called by the area
 * that grants an issue, e.g. get-issues), each a message of get-messages until delete-messages
 * removes it.
 */
final class LibraryReaderArea implements VendorServer.Area {

    private static final String DATA = "library-reader/";
    private static final String FILES = "files/library-reader/";
    private static final Map<VendorServer, LibraryReaderArea> AREAS = Collections.synchronizedMap(new WeakHashMap<>());

    /** Messages waiting for the app: message id to the issue's folder (issues/{cid}/{date}/). */
    private final Map<Long, String> messages = Collections.synchronizedMap(new LinkedHashMap<>());
    private final AtomicLong nextMessage = new AtomicLong(100);

    @Override
    public void register(VendorServer server) {
        AREAS.put(server, this);
        server.xml("get-messages", this::messages);
        server.xml("delete-messages", this::deleteMessages);
        server.xml("activate-issue", r -> issueReply(r, folder(r.param("issue-id")), "activate.xml"));
        server.xml("renew-download-license", r -> issueReply(r, folder(r.param("CID"), r.param("issueDate")), "license.xml"));
        server.xml("get-newspaper-radio", r -> radio(r, folder(r.param("cid"), r.param("issueDate"))));
        server.xml("get-ad-plastic-bag", this::plasticBag);
        server.path("rest/IssueInfo/GetIssueInfo", r -> json(r, folder(r.query.get("issue")), "issue-info.json"));
        server.path("rest/pagesmetadata", this::pagesMetadata);
        server.path("rest/v1/issues/", r -> "pagesets".equals(r.segment(4)) ? json(r, folder(r.segment(3)), "pagesets.json") : null);
        server.path("rest/contentRestrictions/issues", this::restrictions);
        server.path(FILES, this::file);
    }

    /**
     * Delivers an issue to the library of the app's service: the next get-messages names it. Called
     * by the area whose command grants the issue (an order, a delivery); false when the data holds
     * no such issue.
     */
    static boolean deliver(VendorServer server, String cid, String date) {
        LibraryReaderArea area = AREAS.get(server);
        String folder = folder(cid, date);
        if (area == null || folder == null || !new File(server.data, DATA + folder + "message.xml").isFile()) return false;
        synchronized (area.messages) {
            if (!area.messages.containsValue(folder)) area.messages.put(area.nextMessage.incrementAndGet(), folder);
        }
        return true;
    }

    /** The issue folder (issues/{cid}/{yyyy-MM-dd}/) of a cid and a date (yyyy-MM-dd or yyyyMMdd), or null. */
    static String folder(String cid, String date) {
        if (cid == null || date == null) return null;
        String day = date.trim();
        if (day.matches("\\d{8}")) day = day.substring(0, 4) + "-" + day.substring(4, 6) + "-" + day.substring(6);
        if (!day.matches("\\d{4}-\\d{2}-\\d{2}") || !cid.trim().matches("[A-Za-z0-9_-]+")) return null;
        return "issues/" + cid.trim().toLowerCase(Locale.US) + "/" + day + "/";
    }

    /** The issue folder of an issue code (cid, yyyyMMdd, then 14 characters), or null. */
    static String folder(String issueCode) {
        if (issueCode == null || issueCode.length() < 23) return null;
        int date = issueCode.length() - 22;
        return folder(issueCode.substring(0, date), issueCode.substring(date, date + 8));
    }

    private VendorServer.Reply messages(VendorServer.Request r) throws Exception {
        StringBuilder reply = new StringBuilder();
        synchronized (messages) {
            for (Map.Entry<Long, String> message : messages.entrySet()) {
                String text = r.server.text(DATA + message.getValue() + "message.xml");
                if (text != null) reply.append(text.trim().replace("${id}", String.valueOf(message.getKey())));
            }
        }
        String empty = r.server.text(DATA + "empty.xml").trim();
        return VendorServer.Reply.xml(empty.replace("</response>", reply + "</response>"));
    }

    private VendorServer.Reply deleteMessages(VendorServer.Request r) throws Exception {
        NodeList handled = r.request().getElementsByTagName("message");
        for (int i = 0; i < handled.getLength(); i++) {
            messages.remove(Long.valueOf(((Element) handled.item(i)).getAttribute("id")));
        }
        return VendorServer.Reply.xml(r.server.text(DATA + "empty.xml"));
    }

    /** The issue's reply file, or the not-found error when the data lacks the issue. */
    private static VendorServer.Reply issueReply(VendorServer.Request r, String folder, String name) throws Exception {
        if (folder != null && folder.startsWith("issues/")) {
            String text = r.server.text(DATA + folder + name);
            if (text != null) return VendorServer.Reply.xml(text);
        }
        return VendorServer.Reply.xml(r.server.text(DATA + "not-found.xml"));
    }

    /** The issue's radio (its sections, articles and their audio), or the radio without articles. */
    private static VendorServer.Reply radio(VendorServer.Request r, String folder) throws Exception {
        String text = folder == null ? null : r.server.text(DATA + folder + "radio.xml");
        return VendorServer.Reply.xml(text != null ? text : r.server.text(DATA + "no-radio.xml"));
    }

    private VendorServer.Reply plasticBag(VendorServer.Request r) throws Exception {
        StringBuilder items = new StringBuilder();
        NodeList asked = r.request().getElementsByTagName("item");
        for (int i = 0; i < asked.getLength(); i++) {
            Element item = (Element) asked.item(i);
            String date = item.getAttribute("date");
            if (!date.matches("\\d{2}/\\d{2}/\\d{4}")) continue;
            String folder = folder(item.getAttribute("cid"), date.substring(6) + "-" + date.substring(0, 2) + "-" + date.substring(3, 5));
            String text = folder == null ? null : r.server.text(DATA + folder + "plastic-bag.xml");
            if (text != null) items.append(text.trim());
        }
        String empty = r.server.text(DATA + "empty.xml").trim();
        return VendorServer.Reply.xml(empty.replace("</response>", items + "</response>"));
    }

    private static VendorServer.Reply json(VendorServer.Request r, String folder, String name) throws Exception {
        return folder == null ? null : VendorServer.Reply.json(r.server.json(DATA + folder + name));
    }

    /** The pages' article statistics: the asked page numbers (all when none are named). */
    private VendorServer.Reply pagesMetadata(VendorServer.Request r) throws Exception {
        String folder = folder(r.query.get("issue"));
        JsonElement all = folder == null ? null : r.server.json(DATA + folder + "pagesmetadata.json");
        if (all == null) return VendorServer.Reply.json(new JsonArray());
        String numbers = r.query.getOrDefault("pagenumbers", "");
        if (numbers.isEmpty()) return VendorServer.Reply.json(all);
        Set<String> asked = new HashSet<>(Arrays.asList(numbers.split(",")));
        JsonArray pages = new JsonArray();
        for (JsonElement page : all.getAsJsonArray()) {
            if (asked.contains(page.getAsJsonObject().get("PageNumber").getAsString())) pages.add(page);
        }
        return VendorServer.Reply.json(pages);
    }

    /** The restrictions of each issue named (comma-separated), in the order asked. */
    private VendorServer.Reply restrictions(VendorServer.Request r) throws Exception {
        JsonArray reply = new JsonArray();
        for (String code : r.query.getOrDefault("issues", "").split(",")) {
            String folder = folder(code.trim());
            JsonElement one = folder == null ? null : r.server.json(DATA + folder + "restrictions.json");
            if (one != null) reply.add(one);
        }
        return VendorServer.Reply.json(reply);
    }

    /**
     * A plain file of the area: {name}.zip of a data folder is that folder zipped (its XML with the
     * server's address filled in); a media file named under its description ({id}_{v}.xml/{file})
     * is the description folder's file; page-image?page=N is the issue's page N; XML and JSON
     * files get the server's address; others are sent as they are.
     */
    private VendorServer.Reply file(VendorServer.Request r) throws Exception {
        String relative = r.path.substring(FILES.length()).replace(".xml/", "/");
        if (relative.contains("..")) return null;
        File file = new File(r.server.data, DATA + relative);
        if (relative.endsWith(".zip")) {
            File folder = new File(r.server.data, DATA + relative.substring(0, relative.length() - 4));
            return folder.isDirectory() ? zip(r.server, DATA + relative.substring(0, relative.length() - 4), folder) : null;
        }
        if (relative.endsWith("/page-image")) {
            String page = r.query.get("page");
            return page == null || !page.matches("\\d+") ? null
                    : VendorServer.Reply.file(new File(file.getParentFile(), "pages/p" + page + ".png"));
        }
        if (file.isFile() && (relative.endsWith(".xml") || relative.endsWith(".json") || relative.endsWith(".html"))) {
            VendorServer.Reply typed = VendorServer.Reply.file(file);
            return new VendorServer.Reply(HttpURLConnection.HTTP_OK, typed.type, r.server.text(DATA + relative).getBytes(StandardCharsets.UTF_8));
        }
        return VendorServer.Reply.file(file);
    }

    private static VendorServer.Reply zip(VendorServer server, String relative, File folder) throws Exception {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        File[] files = folder.listFiles(File::isFile);
        Arrays.sort(files);
        try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
            for (File file : files) {
                zip.putNextEntry(new ZipEntry(file.getName()));
                zip.write(file.getName().endsWith(".xml")
                        ? server.text(relative + "/" + file.getName()).getBytes(StandardCharsets.UTF_8)
                        : Files.readAllBytes(file.toPath()));
                zip.closeEntry();
            }
        }
        return new VendorServer.Reply(HttpURLConnection.HTTP_OK, "application/zip", bytes.toByteArray());
    }
}
