/*
 * Merges article bodies from a response into a stored JSON array of feed entries. It indexes the
 * response's Articles array by Id, then gives each stored entry of type 1 that has no Data the
 * matching article object. The stored objects are edited in place before the feed is notified and
 * the same array is returned.
 */
package app.homefeed2;

import io.reactivex.functions.Function;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.HashMap;
import java.util.Objects;

public final class ArticleDataMerger implements Function {

    public final HomeFeedBase feed;
    public final JsonArray articles;

    public ArticleDataMerger(HomeFeedBase b, JsonArray c) {
        this.feed = b;
        this.articles = c;
    }

    @Override
    public final Object apply(Object o) {
        HomeFeedBase b = this.feed;
        JsonArray items = this.articles;
        JsonElement data = (JsonElement) o;
        Objects.requireNonNull(b);
        JsonElement articles = data.getAsJsonObject().get("Articles");
        if (articles != null && articles.isJsonArray()) {
            JsonArray jsonArray = articles.getAsJsonArray();
            if (jsonArray.size() > 0) {
                // Keyed by the Id string, so if two articles share an Id the later one wins.
                HashMap articlesById = new HashMap<>(jsonArray.size());

                for (JsonElement item : jsonArray) {
                    String id = item.getAsJsonObject().get("Id").getAsString();
                    articlesById.put(id, item);
                }

                // Attach the loaded article data to article entries that have none yet.
                for (JsonElement item : items) {
                    JsonObject obj = item.getAsJsonObject();
                    // Stored entries may use capitalised or lower-case keys, so both spellings are
                    // tried for the id and for the type.
                    String id = obj.get(obj.has("Id") ? "Id" : "id").getAsString();
                    String key = "Type";
                    if (!obj.has("Type")) {
                        key = "type";
                    }
                    if (obj.get(key).getAsInt() == 1
                            && (!obj.has("Data") || obj.get("Data").isJsonNull())
                            && articlesById.containsKey(id)) {
                        obj.add("Data", (JsonElement) articlesById.get(id));
                    }
                }
            }
        }

        // Runs even when the response had no Articles, so the feed is notified on every call.
        b.notifyCallback(items, 1, 0);
        return items;
    }
}
