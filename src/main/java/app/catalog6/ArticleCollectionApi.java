/*
 * Static calls for an article's and a user's collections. Each call builds a LocaleFormatter
 * request for a path on the given Service and returns its RxJava source. buildCollectionsJson
 * makes a request body that lists collection ids.
 */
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
     * Sends a DELETE to v1/articles/{articleId}/collections/. Only after that succeeds does it
     * post an ArticleIdEvent for the id through EventPostRunnable. A failed delete reaches the
     * subscriber as an error, and no event is posted.
     */
    public static io.reactivex.Completable loadArticleCollections(Service service, String articleId) {
        return io.reactivex.Completable.fromSingle(new LocaleFormatter(service,
                String.format("v1/articles/%s/collections/", articleId)).delete()).doOnComplete(new EventPostRunnable(articleId));
    }

    public static io.reactivex.Single<JsonElement> fetchCollections(Service service) {
        return new LocaleFormatter(service, "collections/").get().map(JsonListParser.ITEMS_SELECTOR).onErrorReturn(JsonConverter.EMPTY_ARRAY);
    }

    /**
     * userId is URL-encoded before it joins the path, so "a b" gives user/a+b/collections. The
     * reply is narrowed to its items element, and errors are replaced by
     * AllResultsObserver.errorFallback.
     */
    public static io.reactivex.Single fetchUserCollections(Service service, String userId) {
        LocaleFormatter formatter = new LocaleFormatter(service, StringBuilders.of("user/").append(URLEncoder.encode(userId)).append("/collections").toString());
        // ignoreNotFound is set only on this request: a user without collections answers 404.
        formatter.ignoreNotFound = true;
        return new io.reactivex.internal.operators.single.SingleOnErrorReturn<>(new io.reactivex.internal.operators.single.SingleMap<>(formatter.get(), ArticlesExtractor.itemsExtractor), AllResultsObserver.errorFallback, null);
    }

    /**
     * Both branches add the collections key. {"x","y"} gives
     * {"collections":[{"id":"x"},{"id":"y"}]}, and an empty set gives {"collections":[]}.
     */
    public static JsonObject buildCollectionsJson(Set<String> collections) {
        JsonObject body = new JsonObject();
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
