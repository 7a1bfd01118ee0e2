package social.gift;

import com.evsanor.dravino.android.core.Service;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.LinkedHashSet;
import java.util.Set;

import app.json.JsonUtils;

/**
 * A page set: a group of pages of one issue that the user saved (bookmarked) into collections.
 * It keeps its server id, the owner's user id ({@link #key}), the page numbers, the ids of the
 * collections it is in (and those collections as tags), and the ids of the articles on its pages.
 */
public final class ArticleItem {
    public String id;
    public Service service;
    /** The user id of the owner; null when unknown. */
    public String key;
    public final Set<Integer> pages = new LinkedHashSet<>();
    public final Set<String> collections = new LinkedHashSet<>();
    public Set<ReaderTag> tags;
    public final Set<String> articleIds = new LinkedHashSet<>();

    /** A page set known only by its id, e.g. one opened from a shared link. */
    public ArticleItem(String id, Service service) {
        this.id = id;
        this.service = service;
    }

    /** Reads an entry of the server's "pageSets" list. */
    public ArticleItem(JsonObject json) {
        this.id = JsonUtils.findString(json, null, "id", "Id");
        this.key = JsonUtils.findString(json, null, "owner.id", "ownerId", "userId", "profileId");
        JsonElement pages = JsonUtils.findElement(json, "pages", "Pages");
        if (pages != null && pages.isJsonArray()) {
            for (JsonElement page : pages.getAsJsonArray()) {
                if (page.isJsonPrimitive()) {
                    this.pages.add(page.getAsInt());
                } else if (page.isJsonObject()) {
                    int number = JsonUtils.getIntFromKeys(page, -1, "number", "pageNumber", "page");
                    if (number >= 0) {
                        this.pages.add(number);
                    }
                }
            }
        }
        JsonElement collections = JsonUtils.findElement(json, "collections", "Collections");
        if (collections != null && collections.isJsonArray()) {
            this.tags = new LinkedHashSet<>();
            for (JsonElement collection : collections.getAsJsonArray()) {
                if (collection.isJsonPrimitive()) {
                    this.collections.add(collection.getAsString());
                } else if (collection.isJsonObject()) {
                    ReaderTag tag = new ReaderTag(collection.getAsJsonObject());
                    this.tags.add(tag);
                    if (tag.id != null) {
                        this.collections.add(tag.id);
                    }
                }
            }
        }
        JsonElement articles = JsonUtils.findElement(json, "articles", "articleIds", "Articles");
        if (articles != null && articles.isJsonArray()) {
            for (JsonElement article : articles.getAsJsonArray()) {
                if (article.isJsonPrimitive()) {
                    this.articleIds.add(article.getAsString());
                } else if (article.isJsonObject()) {
                    String articleId = JsonUtils.findString(article, null, "id", "Id");
                    if (articleId != null) {
                        this.articleIds.add(articleId);
                    }
                }
            }
        }
    }

    /** True when the page set holds exactly these pages. */
    public final boolean matches(Set<Integer> pageNumbers) {
        return pageNumbers != null && this.pages.size() == pageNumbers.size() && this.pages.containsAll(pageNumbers);
    }
}
