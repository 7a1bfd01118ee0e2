package app.catalog6;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.evsanor.dravino.android.core.Service;
import com.evsanor.dravino.android.core.net.LocaleFormatter;
import common.StringBuilders;

import java.net.URLEncoder;
import java.util.Set;

public final class ArticleCollectionApi {
    /**
     * Sends a DELETE for the article's collections and attaches EventPostRunnable so the article
     * id is announced on the bus.
     */
    public static fq.b_2 loadArticleCollections(Service service, String articleId) {
        return fq.b_2.n(new LocaleFormatter(service,
                String.format("v1/articles/%s/collections/", articleId)).delete()).i(new EventPostRunnable(articleId));
    }

    public static fq.v<JsonElement> fetchCollections(Service service) {
        return new LocaleFormatter(service, "collections/").get().t(JsonListParser.ITEMS_SELECTOR).w(JsonConverter.EMPTY_ARRAY);
    }

    public static fq.v fetchUserCollections(Service service, String userId) {
        // The user id is URL-encoded because it becomes part of the path.
        LocaleFormatter formatter = new LocaleFormatter(service, StringBuilders.of("user/").append(URLEncoder.encode(userId)).append("/collections").toString());
        // maintenanceLocked is set only on this request.
        formatter.maintenanceLocked = true;
        return new sq.t_2<>(new sq.r_2<>(formatter.get(), ArticlesExtractor.itemsExtractor), AllResultsObserver.errorFallback, null);
    }

    public static JsonObject buildCollectionsJson(Set<String> collections) {
        JsonObject body = new JsonObject();
        // An empty set still sends an empty "collections" array, so the key is always present. For
        // {"a","b"} the body is {"collections":[{"id":"a"},{"id":"b"}]}.
        if (collections.size() > 0) {
            JsonArray jsonArray = new JsonArray();
            for (String id : collections) {
                JsonObject jsonObject = new JsonObject();
                jsonObject.addProperty("id", id);
                jsonArray.add(jsonObject);
            }
            body.add("collections", jsonArray);
        } else {
            body.add("collections", new JsonArray());
        }
        return body;
    }
}
