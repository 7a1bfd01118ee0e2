package vendorserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import vendorserver.VendorServer.Reply;
import vendorserver.VendorServer.Request;

/**
 * Part of the vendor-server stand-in (see VendorServer): the feeds-articles area, standing in for the
 * vendor's REST content API of feeds and articles under the web REST base ({@code rest/}): the home feed
 * (v1/homefeed/token, v1/homefeed/items, preload), the followable topics (v1/categories) and section feeds
 * (v1/categories/{id}[/locales/{lang}]/feed/items),
 * latest news (v1/publications/feed/latest-news), monitor feeds (TopNewsFeed/GetMonitorArticles), channel feeds
 * (social/profiles/{id}/feed, follow, collections), similar stories (articles/{id}/similars), articles
 * (articles/GetItems, v1/articles with lang for translations), votes (social/get, social/vote), comments
 * (articlecomments/*, Social/UploadCommentImage, sharing/CheckAccessForEmailSharing), collections and bookmarks
 * (collections/, collections/{id}/, user/{id}/collections, users/{pid}/collections/{id}/items,
 * v1/articles/{id}/collections/, v1/pagesets/...), direct links and read articles (ReadArticles/Add).
 * Content comes from the data folder's feeds-articles/ files (articles, translations, feeds, topics, similars, monitors,
 * channels, comment threads, the reader's first collections); what the app writes (comments, votes, collections and
 * their items, page sets, follows, read articles) is kept in this object and returned by later reads.
 */
final class FeedsArticlesArea implements VendorServer.Area {

    private static final String DIR = "feeds-articles/";

    private VendorServer server;
    /** Comment threads by article id (seeded from comments/{id}.json on first read). */
    private final Map<String, JsonObject> threads = new LinkedHashMap<>();
    /** The reader's votes by article id: 1 like, -1 dislike, 0 none. */
    private final Map<String, Integer> votes = new LinkedHashMap<>();
    /** The reader's collections in order (seeded from collections.json). */
    private JsonArray collections;
    /** Article ids by collection id (seeded from collection-items/{id}.json). */
    private final Map<String, Set<String>> collectionItems = new LinkedHashMap<>();
    /** Page sets the app saved, by id. */
    private final Map<String, JsonObject> pageSets = new LinkedHashMap<>();
    /** Collections of the page sets, by page set id. */
    private final Map<String, JsonArray> pageSetCollections = new LinkedHashMap<>();
    /** The channel profiles the reader follows. */
    private final Set<String> follows = new LinkedHashSet<>();
    /** Abuse reports the app sent. */
    private final List<JsonObject> reports = new ArrayList<>();
    /** Comment images the app uploaded, by file id. */
    private final Map<String, byte[]> commentImages = new LinkedHashMap<>();
    /** Reading sessions the app posted (ReadArticles/Add). */
    final List<JsonObject> readArticles = new ArrayList<>();
    /** The home feed token the app stored (v1/homefeed/token). */
    private String homeFeedToken;
    private int nextId = 1;

    @Override
    public void register(VendorServer server) {
        this.server = server;
        server.path("rest/v1/homefeed/token", this::homeFeedToken);
        server.path("rest/v1/homefeed/items", r -> page(r, feed("homefeed.json", false), "token", "limit", 20));
        server.path("rest/preload", r -> Reply.json(server.json(DIR + "preload.json")));
        server.path("rest/v1/categories", this::topics);
        server.path("rest/v1/categories/", this::section);
        server.path("rest/v1/publications/feed/latest-news", r -> page(r, feed("latest-news.json", true), "token", "limit", 18));
        server.path("rest/TopNewsFeed/GetMonitorArticles", this::monitor);
        server.path("rest/social/profiles/", this::profile);
        server.path("rest/articles/", this::similars);
        server.path("rest/articles/GetItems", r -> articles(r, null));
        server.path("rest/v1/articles", this::v1Articles);
        server.path("rest/social/get", this::socialGet);
        server.path("rest/social/vote", this::vote);
        server.path("rest/articlecomments/", this::comments);
        server.path("rest/Social/UploadCommentImage", this::uploadImage);
        server.path("rest/sharing/CheckAccessForEmailSharing", r -> proxy(r, new JsonObject()));
        server.path("rest/collections/", this::collections);
        server.path("rest/user/", this::userCollections);
        server.path("rest/users/", this::collectionItems);
        server.path("rest/v1/pagesets", this::pageSets);
        server.path("rest/ReadArticles/Add", this::readArticles);
    }

    // ---- feeds

    /** A feed file's items (article data filled in when the reply carries it inline), or null when missing. */
    private JsonArray feed(String relative, boolean inline) throws IOException {
        JsonElement json = server.json(DIR + relative);
        if (json == null) return null;
        JsonObject object = json.getAsJsonObject();
        JsonArray items = object.has("items") ? object.getAsJsonArray("items")
                : object.has("Items") ? object.getAsJsonArray("Items") : object.getAsJsonArray("Articles");
        return inline ? inline(items) : items;
    }

    /** The items with each article item's data (the article as articles/GetItems gives it); items of unknown articles are left out. */
    private JsonArray inline(JsonArray items) throws IOException {
        JsonArray out = new JsonArray();
        for (JsonElement element : items) {
            JsonObject item = element.getAsJsonObject().deepCopy();
            if (item.get("type").getAsInt() == 1 && !item.has("data")) {
                JsonObject article = article(item.get("id").getAsString());
                if (article == null) continue;
                item.add("data", article);
            }
            out.add(item);
        }
        return out;
    }

    /** One page ({items, meta{firstToken, lastToken}}) of the items from the request's token (an offset) on. */
    private Reply page(Request r, JsonArray items, String tokenKey, String limitKey, int defaultLimit) {
        if (items == null) items = new JsonArray();
        int from = offset(r.query.get(tokenKey));
        int limit = number(r.query.get(limitKey), defaultLimit);
        int direction = number(r.query.get("direction"), 1);
        int start = direction == -1 ? Math.max(0, from - limit) : from;
        int end = direction == -1 ? from : Math.min(items.size(), from + limit);
        JsonArray page = new JsonArray();
        for (int i = start; i < end && i < items.size(); i++) page.add(items.get(i));
        JsonObject meta = new JsonObject();
        meta.addProperty("firstToken", String.valueOf(start));
        meta.addProperty("lastToken", String.valueOf(Math.max(start, Math.min(end, items.size()))));
        JsonObject reply = new JsonObject();
        reply.add("items", page);
        reply.add("meta", meta);
        return Reply.json(reply);
    }

    private Reply homeFeedToken(Request r) {
        if ("POST".equals(r.method)) {
            JsonElement token = r.json().getAsJsonObject().get("token");
            homeFeedToken = token == null || token.isJsonNull() ? null : token.getAsString();
        }
        JsonObject reply = new JsonObject();
        reply.addProperty("token", homeFeedToken != null ? homeFeedToken : "");
        return Reply.json(reply);
    }

    /**
     * v1/categories?q&offset&limit: the followable topics of categories.json whose name holds q, a page of limit after
     * offset; each topic's feed is its section feed (sections/{id}.json).
     */
    private Reply topics(Request r) throws IOException {
        if (!r.path.equals("rest/v1/categories")) return null;
        JsonElement all = server.json(DIR + "categories.json");
        String q = r.query.getOrDefault("q", "").toLowerCase(java.util.Locale.ROOT);
        JsonArray found = new JsonArray();
        for (JsonElement topic : all == null ? new JsonArray() : all.getAsJsonObject().getAsJsonArray("items")) {
            if (topic.getAsJsonObject().get("name").getAsString().toLowerCase(java.util.Locale.ROOT).contains(q)) found.add(topic);
        }
        JsonObject reply = page(found, number(r.query.get("offset"), 0), number(r.query.get("limit"), 20));
        reply.remove("meta");
        return Reply.json(reply);
    }

    /** v1/categories/{id}/feed/items and v1/categories/{id}/locales/{lang}/feed/items: sections/{id}[.{lang}].json by offset. */
    private Reply section(Request r) throws IOException {
        if (!r.path.endsWith("/feed/items")) return null;
        String id = r.segment(3);
        String file = "locales".equals(r.segment(4)) ? id + "." + r.segment(5) : id;
        if (!safe(id) || !safe(file)) return null;
        return page(r, feed("sections/" + file + ".json", true), "offset", "limit", 20);
    }

    /**
     * TopNewsFeed/GetMonitorArticles?monitor&token: monitors.json's entry of the monitor, whose Token names the next
     * page; a request with that token gets the empty page.
     */
    private Reply monitor(Request r) throws IOException {
        JsonElement all = server.json(DIR + "monitors.json");
        JsonElement entry = all == null ? null : all.getAsJsonObject().get(String.valueOf(r.query.get("monitor")));
        JsonObject reply = new JsonObject();
        if (entry != null) {
            JsonObject monitor = entry.getAsJsonObject();
            boolean next = monitor.get("Token").getAsString().equals(r.query.get("token"));
            reply.add("Token", monitor.get("Token"));
            reply.add("Articles", next ? new JsonArray() : inline(monitor.getAsJsonArray("Articles")));
        } else {
            reply.addProperty("Token", "");
            reply.add("Articles", new JsonArray());
        }
        return Reply.json(reply);
    }

    /** social/profiles/{id}/feed (channels/{id}.json), /follow, /unfollow, /collections. */
    private Reply profile(Request r) throws IOException {
        String id = r.segment(3);
        String action = r.segment(4);
        if (id == null || action == null) return null;
        switch (action) {
            case "feed": {
                if (!safe(id)) return null;
                JsonElement channel = server.json(DIR + "channels/" + id + ".json");
                JsonArray items = channel == null ? new JsonArray() : inline(channel.getAsJsonObject().getAsJsonArray("items"));
                JsonObject page = page(items, offset(r.query.get("token")), number(r.query.get("pageSize"), 20));
                page.add("Meta", page.remove("meta"));
                return proxy(r, page);
            }
            case "follow":
                follows.add(id);
                return Reply.json(new JsonObject());
            case "unfollow":
                follows.remove(id);
                return Reply.json(new JsonObject());
            case "collections": {
                JsonObject reply = new JsonObject();
                reply.add("items", isChannel(id) ? channelCollections(id) : collections());
                return Reply.json(reply);
            }
            default:
                return null;
        }
    }

    private static JsonObject page(JsonArray items, int from, int limit) {
        JsonArray page = new JsonArray();
        for (int i = from; i < items.size() && i < from + limit; i++) page.add(items.get(i));
        JsonObject meta = new JsonObject();
        meta.addProperty("lastToken", String.valueOf(Math.min(items.size(), from + limit)));
        JsonObject reply = new JsonObject();
        reply.add("items", page);
        reply.add("meta", meta);
        return reply;
    }

    /** articles/{id}/similars?limit&offset: similars.json's entry of the article. */
    private Reply similars(Request r) throws IOException {
        if (!"similars".equals(r.segment(3))) return null;
        JsonElement all = server.json(DIR + "similars.json");
        JsonElement entry = all == null ? null : all.getAsJsonObject().get(r.segment(2));
        JsonArray items = entry == null ? new JsonArray() : inline(entry.getAsJsonObject().getAsJsonArray("Items"));
        int from = number(r.query.get("offset"), 0);
        int limit = number(r.query.get("limit"), 20);
        JsonArray page = new JsonArray();
        for (int i = from; i < items.size() && i < from + limit; i++) page.add(items.get(i));
        JsonObject reply = new JsonObject();
        reply.add("Items", page);
        return Reply.json(reply);
    }

    // ---- articles

    /** The article as articles/GetItems gives it, with the kept votes, comments and collections; null when unknown. */
    private JsonObject article(String id) throws IOException {
        if (!safe(id)) return null;
        JsonElement json = server.json(DIR + "articles/" + id + ".json");
        return json == null ? null : withState(json.getAsJsonObject());
    }

    private JsonObject withState(JsonObject article) {
        String id = article.get("Id").getAsString();
        Integer vote = votes.get(id);
        if (vote != null) {
            int[] counts = counts(article, vote);
            article.addProperty("CurrentUserVote", vote);
            article.addProperty("LikeItVotes", counts[0]);
            article.addProperty("HateItVotes", counts[1]);
        }
        JsonObject thread = threads.get(id);
        if (thread != null) {
            JsonArray posts = thread.getAsJsonArray("Comments");
            article.addProperty("PostsCount", posts.size());
            JsonObject comment = new JsonObject();
            JsonArray latest = new JsonArray();
            if (posts.size() > 0) latest.add(posts.get(posts.size() - 1));
            comment.add("Posts", latest);
            article.add("Comment", comment);
        }
        JsonArray bookmarks = new JsonArray();
        for (JsonElement collection : collections()) {
            String collectionId = collection.getAsJsonObject().get("id").getAsString();
            if (!items(collectionId).contains(id)) continue;
            JsonObject label = new JsonObject();
            label.add("Name", collection.getAsJsonObject().get("name"));
            JsonArray labels = new JsonArray();
            labels.add(label);
            JsonObject bookmark = new JsonObject();
            bookmark.add("Labels", labels);
            bookmarks.add(bookmark);
        }
        if (bookmarks.size() > 0) {
            JsonObject social = new JsonObject();
            social.add("Bookmarks", bookmarks);
            article.add("SocialInfo", social);
        }
        return article;
    }

    /** Likes and dislikes of the article with the reader's vote in place of the one its file counts. */
    private static int[] counts(JsonObject article, int vote) {
        int given = article.get("CurrentUserVote").getAsInt();
        int likes = article.get("LikeItVotes").getAsInt() - (given == 1 ? 1 : 0) + (vote == 1 ? 1 : 0);
        int dislikes = article.get("HateItVotes").getAsInt() - (given == -1 ? 1 : 0) + (vote == -1 ? 1 : 0);
        return new int[] {likes, dislikes};
    }

    /** articles/GetItems?ids|articles and v1/articles?ids[&lang]: {"Articles":[...]} of the known ids, in order. */
    private Reply articles(Request r, String lang) throws IOException {
        String ids = r.query.get("ids");
        if (ids == null) ids = r.query.get("articles");
        JsonArray articles = new JsonArray();
        if (ids != null) {
            for (String id : ids.split(",")) {
                if (id.isEmpty()) continue;
                JsonObject article = article(id);
                if (article != null && lang != null && !lang.isEmpty()
                        && !lang.equals(article.get("Language").getAsString())) {
                    JsonElement translated = safe(lang) ? server.json(DIR + "translations/" + lang + "/" + id + ".json") : null;
                    article = translated == null ? null : withState(translated.getAsJsonObject());
                }
                if (article != null) articles.add(article);
            }
        }
        JsonObject reply = new JsonObject();
        reply.add("Articles", articles);
        return Reply.json(reply);
    }

    /** v1/articles (articles, translated with lang), v1/articles/{id}/collections/ and v1/articles/{id}/directlink/. */
    private Reply v1Articles(Request r) throws IOException {
        if (r.path.equals("rest/v1/articles") || r.path.equals("rest/v1/articles/")) return articles(r, r.query.get("lang"));
        String id = r.segment(3);
        String what = r.segment(4);
        if (id == null || what == null) return null;
        if (what.equals("directlink")) {
            JsonElement links = server.json(DIR + "directlinks.json");
            JsonElement link = links == null ? null : links.getAsJsonObject().get(id);
            return link == null ? null : Reply.json(link);
        }
        if (!what.equals("collections")) return null;
        if ("PUT".equals(r.method)) {
            Set<String> chosen = new LinkedHashSet<>();
            for (JsonElement c : r.json().getAsJsonObject().getAsJsonArray("collections")) {
                chosen.add(c.getAsJsonObject().get("id").getAsString());
            }
            for (JsonElement c : collections()) {
                String collectionId = c.getAsJsonObject().get("id").getAsString();
                if (chosen.contains(collectionId)) items(collectionId).add(id);
                else items(collectionId).remove(id);
            }
        } else if ("DELETE".equals(r.method)) {
            for (JsonElement c : collections()) items(c.getAsJsonObject().get("id").getAsString()).remove(id);
        }
        JsonArray of = new JsonArray();
        for (JsonElement c : collections()) {
            if (items(c.getAsJsonObject().get("id").getAsString()).contains(id)) of.add(c);
        }
        JsonObject reply = new JsonObject();
        reply.add("collections", of);
        return Reply.json(reply);
    }

    /** social/get?id: the article's votes with the reader's; without an id it is the start area's (the device's profile). */
    private Reply socialGet(Request r) throws IOException {
        String id = r.query.get("id");
        JsonObject article = id == null ? null : article(id);
        if (article == null) return null;
        JsonObject reply = new JsonObject();
        reply.add("CurrentUserVote", article.get("CurrentUserVote"));
        reply.add("LikeItVotes", article.get("LikeItVotes"));
        reply.add("HateItVotes", article.get("HateItVotes"));
        return Reply.json(reply);
    }

    /** social/vote?id&vote: keeps the reader's vote and answers the article's new counts. */
    private Reply vote(Request r) throws IOException {
        String id = r.query.get("id");
        JsonObject article = id == null ? null : article(id);
        if (article == null) return null;
        int vote = Integer.signum(number(r.query.get("vote"), 0));
        votes.put(id, vote);
        int[] counts = counts(server.json(DIR + "articles/" + id + ".json").getAsJsonObject(), vote);
        JsonObject reply = new JsonObject();
        reply.addProperty("Vote", vote);
        reply.addProperty("LikeItVotes", counts[0]);
        reply.addProperty("HateItVotes", counts[1]);
        return Reply.json(reply);
    }

    // ---- comments

    /** The kept thread of the article (seeded from comments/{id}.json, else an empty thread of a known article). */
    private JsonObject thread(String articleId) throws IOException {
        JsonObject thread = threads.get(articleId);
        if (thread != null || !safe(articleId)) return thread;
        JsonElement seed = server.json(DIR + "comments/" + articleId + ".json");
        if (seed != null) {
            thread = seed.getAsJsonObject();
        } else {
            JsonObject article = article(articleId);
            if (article == null) return null;
            thread = new JsonObject();
            thread.addProperty("ArticleId", articleId);
            thread.addProperty("Title", article.get("Title").getAsString());
            thread.addProperty("CanPost", true);
            thread.add("Comments", new JsonArray());
        }
        if (!thread.has("Comments")) thread.add("Comments", new JsonArray());
        threads.put(articleId, thread);
        return thread;
    }

    private Reply comments(Request r) throws IOException {
        String action = r.segment(2);
        if (action == null) return null;
        Map<String, String> form = "application/json".equals(type(r)) ? new LinkedHashMap<>() : form(r.body);
        form.putAll(r.query);
        switch (action) {
            case "GetComments": {
                JsonObject thread = thread(String.valueOf(form.get("articleId")));
                return Reply.json(thread != null ? thread : new JsonObject());
            }
            case "PostComment":
            case "EditComment": {
                JsonObject thread = thread(String.valueOf(form.get("articleId")));
                if (thread == null) return null;
                JsonArray posts = thread.getAsJsonArray("Comments");
                String parent = form.get("parentPostId");
                JsonObject post = null;
                if (action.equals("EditComment")) {
                    for (JsonElement p : posts) if (p.getAsJsonObject().get("Id").getAsString().equals(parent)) post = p.getAsJsonObject();
                    if (post == null) return null;
                } else {
                    post = new JsonObject();
                    String id = "c" + (1000 + nextId++);
                    post.addProperty("Id", id);
                    post.addProperty("CommentKey", "k-" + id);
                    if (parent != null) post.addProperty("ParentCommentId", parent);
                    posts.add(post);
                }
                post.addProperty("Text", String.valueOf(form.get("text")));
                JsonArray attachments = new JsonArray();
                for (String fileId : all(r.body, "fileIds")) {
                    JsonObject file = new JsonObject();
                    file.addProperty("Id", fileId);
                    file.addProperty("Url", server.url("rest/Social/UploadCommentImage/" + fileId));
                    attachments.add(file);
                }
                if (attachments.size() > 0) post.add("Attachments", attachments);
                thread.addProperty("CommentCount", posts.size());
                return Reply.json(thread);
            }
            case "DeleteComment": {
                JsonObject thread = thread(String.valueOf(form.get("articleId")));
                if (thread == null) return null;
                JsonArray posts = thread.getAsJsonArray("Comments");
                for (int i = posts.size() - 1; i >= 0; i--) {
                    if (posts.get(i).getAsJsonObject().get("Id").getAsString().equals(form.get("postId"))) posts.remove(i);
                }
                thread.addProperty("CommentCount", posts.size());
                return Reply.json(thread);
            }
            case "VoteForPost": {
                for (JsonObject thread : threads.values()) {
                    for (JsonElement p : thread.getAsJsonArray("Comments")) {
                        JsonObject post = p.getAsJsonObject();
                        if (!post.get("Id").getAsString().equals(form.get("postId"))) continue;
                        int vote = number(form.get("vote"), 0);
                        String key = vote > 0 ? "Likes" : "Dislikes";
                        if (vote != 0) post.addProperty(key, (post.has(key) ? post.get(key).getAsInt() : 0) + 1);
                        JsonObject reply = new JsonObject();
                        reply.addProperty("Likes", post.has("Likes") ? post.get("Likes").getAsInt() : 0);
                        reply.addProperty("Dislikes", post.has("Dislikes") ? post.get("Dislikes").getAsInt() : 0);
                        reply.addProperty("Replies", post.has("Replies") ? post.get("Replies").getAsInt() : 0);
                        return Reply.json(reply);
                    }
                }
                return null;
            }
            case "AbuseReport":
                reports.add(r.json().getAsJsonObject());
                return Reply.json(new JsonObject());
            default:
                return null;
        }
    }

    /** Social/UploadCommentImage (multipart fileToUpload): keeps the file; GET Social/UploadCommentImage/{id} gives it back. */
    private Reply uploadImage(Request r) {
        if ("GET".equals(r.method)) {
            byte[] image = commentImages.get(r.segment(3));
            return image == null ? null : new Reply(HttpURLConnection.HTTP_OK, "image/jpeg", image);
        }
        String id = "f" + (nextId++);
        commentImages.put(id, r.bytes);
        JsonObject reply = new JsonObject();
        reply.addProperty("Id", id);
        reply.addProperty("Url", server.url("rest/Social/UploadCommentImage/" + id));
        return Reply.json(reply);
    }

    // ---- collections

    /** The reader's collections (seeded from collections.json's items). */
    private synchronized JsonArray collections() {
        if (collections == null) {
            try {
                JsonElement seed = server.json(DIR + "collections.json");
                collections = seed == null ? new JsonArray() : seed.getAsJsonObject().getAsJsonArray("items").deepCopy();
            } catch (IOException e) {
                collections = new JsonArray();
            }
        }
        return collections;
    }

    /** The article ids of the collection (seeded from collection-items/{id}.json). */
    private synchronized Set<String> items(String collectionId) {
        Set<String> ids = collectionItems.get(collectionId);
        if (ids == null) {
            ids = new LinkedHashSet<>();
            try {
                JsonElement seed = safe(collectionId) ? server.json(DIR + "collection-items/" + collectionId + ".json") : null;
                if (seed != null) {
                    for (JsonElement item : seed.getAsJsonObject().getAsJsonArray("Items")) ids.add(item.getAsJsonObject().get("id").getAsString());
                }
            } catch (IOException e) {
                // no seed: an empty collection
            }
            collectionItems.put(collectionId, ids);
        }
        return ids;
    }

    private JsonObject collection(String id) {
        for (JsonElement c : collections()) if (c.getAsJsonObject().get("id").getAsString().equals(id)) return c.getAsJsonObject();
        return null;
    }

    /** collections/ (GET list, POST create) and collections/{id}/ (GET, PUT rename, DELETE). */
    private Reply collections(Request r) {
        String id = r.segment(2);
        if (id == null || id.isEmpty()) {
            if ("POST".equals(r.method)) {
                JsonObject body = r.json().getAsJsonObject();
                JsonObject created = new JsonObject();
                created.addProperty("id", "c" + (nextId++));
                created.add("name", body.get("name"));
                created.addProperty("type", 2);
                created.add("isPublic", body.get("isPublic"));
                collections().add(created);
                return Reply.json(created);
            }
            JsonObject reply = new JsonObject();
            reply.add("items", collections());
            return Reply.json(reply);
        }
        JsonObject collection = collection(id);
        if (collection == null) return null;
        if ("PUT".equals(r.method) || "POST".equals(r.method)) {
            JsonObject body = r.json().getAsJsonObject();
            if (body.has("name")) collection.add("name", body.get("name"));
            if (body.has("isPublic")) collection.add("isPublic", body.get("isPublic"));
        } else if ("DELETE".equals(r.method)) {
            collections().remove(collection);
            collectionItems.remove(id);
        }
        return Reply.json(collection);
    }

    /** user/{id}/collections: the reader's collections (for the reader's profile or the app's channel, empty in the default settings); none for a data channel. */
    private Reply userCollections(Request r) {
        if (!r.path.endsWith("/collections")) return null;
        String id = r.path.substring("rest/user/".length(), r.path.length() - "/collections".length());
        if (isChannel(id)) return null;
        JsonObject reply = new JsonObject();
        reply.add("items", collections());
        return Reply.json(reply);
    }

    /**
     * users/{pid}/collections/{id}/items?startToken&limit: the collection's articles ("all": every bookmarked one; a
     * channel's "latest-news": the items of its feed, channels/{pid}.json).
     */
    private Reply collectionItems(Request r) throws IOException {
        if (!"collections".equals(r.segment(3)) || !"items".equals(r.segment(5))) return null;
        String id = r.segment(4);
        boolean channelLatest = isChannel(r.segment(2)) && id.equals("latest-news");
        if (isChannel(r.segment(2)) && !channelLatest && !channelCollections(r.segment(2)).contains(collection(id))) return null;
        Set<String> ids = new LinkedHashSet<>();
        if (channelLatest) {
            JsonElement feed = server.json(DIR + "channels/" + r.segment(2) + ".json").getAsJsonObject().get("items");
            for (JsonElement item : feed != null ? feed.getAsJsonArray() : new JsonArray()) ids.add(item.getAsJsonObject().get("id").getAsString());
        } else if (id.equals("all")) {
            for (JsonElement c : collections()) ids.addAll(items(c.getAsJsonObject().get("id").getAsString()));
        } else if (collection(id) != null) {
            ids.addAll(items(id));
        }
        JsonArray items = new JsonArray();
        for (String articleId : ids) {
            JsonObject item = new JsonObject();
            item.addProperty("id", articleId);
            item.addProperty("type", 1);
            items.add(item);
        }
        JsonObject page = page(inline(items), offset(r.query.get("startToken")), number(r.query.get("limit"), 18));
        JsonObject data = new JsonObject();
        data.add("Items", page.get("items"));
        JsonObject meta = new JsonObject();
        meta.add("LastToken", page.getAsJsonObject("meta").get("lastToken"));
        data.add("Meta", meta);
        return proxy(r, data);
    }

    /** v1/pagesets/ (POST create), v1/pagesets/{id} (GET, POST pages), /collections/ (GET, PUT), /directlink/. */
    private Reply pageSets(Request r) throws IOException {
        String id = r.segment(3);
        if (id == null || id.isEmpty()) {
            if (!"POST".equals(r.method)) return null;
            JsonObject set = r.json().getAsJsonObject();
            String newId = "ps" + (nextId++);
            set.addProperty("id", newId);
            pageSets.put(newId, set);
            return Reply.json(set);
        }
        JsonObject set = pageSets.get(id);
        String what = r.segment(4);
        if (what == null) {
            if (set == null) {
                if (!"POST".equals(r.method)) return null;
                set = new JsonObject();
                set.addProperty("id", id);
                pageSets.put(id, set);
            }
            if ("POST".equals(r.method) || "PUT".equals(r.method)) {
                JsonObject body = r.json().getAsJsonObject();
                for (String key : body.keySet()) set.add(key, body.get(key));
            }
            return Reply.json(set);
        }
        if (what.equals("collections")) {
            if ("PUT".equals(r.method)) pageSetCollections.put(id, r.json().getAsJsonObject().getAsJsonArray("collections"));
            JsonObject reply = new JsonObject();
            reply.add("collections", pageSetCollections.getOrDefault(id, new JsonArray()));
            return Reply.json(reply);
        }
        if (what.equals("directlink") && set != null) {
            JsonElement links = server.json(DIR + "directlinks.json");
            JsonElement issue = set.get("issue");
            JsonElement link = links == null || issue == null ? null : links.getAsJsonObject().get(issue.getAsString());
            return link == null ? null : Reply.json(link);
        }
        return null;
    }

    /** ReadArticles/Add: keeps the posted reading session. */
    private Reply readArticles(Request r) {
        synchronized (readArticles) {
            readArticles.add(JsonParser.parseString(r.body).getAsJsonObject());
        }
        return Reply.json(new JsonObject());
    }

    // ---- helpers

    /**
     * Whether the profile id is one of the data's channels (channels/{id}.json); every other profile is the reader's
     * (the app's REST calls carry no device key, so the stand-in has one reader: the device registered last).
     */
    private boolean isChannel(String id) {
        return safe(id) && new java.io.File(server.data, DIR + "channels/" + id + ".json").isFile();
    }

    /** The data's collections that a channel names under "collections" in channels/{id}.json (its public collections). */
    private JsonArray channelCollections(String channel) throws IOException {
        JsonArray listed = new JsonArray();
        JsonElement ids = server.json(DIR + "channels/" + channel + ".json").getAsJsonObject().get("collections");
        for (JsonElement id : ids != null ? ids.getAsJsonArray() : new JsonArray()) {
            if (collection(id.getAsString()) != null) listed.add(collection(id.getAsString()));
        }
        return listed;
    }

    /** The content proxy's wrapping ({Status, Data}) when the request asks for it (useContentProxy=true). */
    private static Reply proxy(Request r, JsonObject data) {
        if (!"true".equals(r.query.get("useContentProxy"))) return Reply.json(data);
        JsonObject reply = new JsonObject();
        reply.addProperty("Status", "success");
        reply.add("Data", data);
        return Reply.json(reply);
    }

    private static String type(Request r) {
        List<String> types = r.headers.get("Content-Type");
        return types == null || types.isEmpty() ? "" : types.get(0).split(";")[0].trim();
    }

    private static Map<String, String> form(String body) {
        Map<String, String> form = new LinkedHashMap<>();
        if (body == null || body.isEmpty()) return form;
        for (String pair : body.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) form.put(decode(pair.substring(0, eq)), decode(pair.substring(eq + 1)));
        }
        return form;
    }

    private static List<String> all(String body, String key) {
        List<String> values = new ArrayList<>();
        if (body == null) return values;
        for (String pair : body.split("&")) {
            if (pair.startsWith(key + "=")) values.add(decode(pair.substring(key.length() + 1)));
        }
        return values;
    }

    private static String decode(String s) {
        try {
            return URLDecoder.decode(s, StandardCharsets.UTF_8);
        } catch (IllegalArgumentException e) {
            return s;
        }
    }

    private static int offset(String token) {
        return number(token, 0);
    }

    private static int number(String value, int fallback) {
        try {
            return value == null || value.isEmpty() ? fallback : Integer.parseInt(value.trim());
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    /** A key fit for a data file name (no path parts). */
    private static boolean safe(String key) {
        return key != null && !key.isEmpty() && key.matches("[A-Za-z0-9_.-]+") && !key.contains("..");
    }

}
