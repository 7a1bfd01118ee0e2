/*
 * Fills in missing article bodies in a page of home feed items, using the "Articles" array of a
 * response, and then caches the page. Entries of that array are indexed by their "Id". Each item
 * of type 1 whose "data" is absent or JSON null gets the matching entry attached as its "data".
 * The items are changed in place, then passed to the source's notifyCallback with cache type 0,
 * and returned.
 */
package app.homefeed2;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.HashMap;
import java.util.Iterator;

import io.reactivex.functions.Function;

public final class ArticlesJoinFunction implements Function {
    public final HomeFeedSource source;
    public final JsonArray items;
    /**
     * Passed unchanged to notifyCallback; in HomeFeedSource.writeCache, 1 appends these items
     * after the cached ones.
     */
    public final int direction;

    public ArticlesJoinFunction(HomeFeedSource source, JsonArray items, int direction) {
        this.source = source;
        this.items = items;
        this.direction = direction;
    }

    @Override
    public final Object apply(Object o) {
        JsonElement jsonElement = (JsonElement) o;
        this.source.getClass();
        // A missing "Articles" key or a non-array value skips the join, but the items are still
        // cached.
        JsonElement jsonElementGet = jsonElement.getAsJsonObject().get("Articles");
        if (jsonElementGet != null && jsonElementGet.isJsonArray()) {
            JsonArray asJsonArray = jsonElementGet.getAsJsonArray();
            if (asJsonArray.size() > 0) {
                // Sized to the number of entries; when two entries share an "Id", the later put
                // replaces the earlier one.
                HashMap map = new HashMap(asJsonArray.size());
                Iterator<JsonElement> it = asJsonArray.iterator();
                while (it.hasNext()) {
                    JsonObject asJsonObject = it.next().getAsJsonObject();
                    // An entry without "Id" makes get return null, so getAsString throws and the
                    // whole apply fails.
                    map.put(asJsonObject.get("Id").getAsString(), asJsonObject);
                }
                // Fill in the data of article items that came without it.
                Iterator<JsonElement> it2 = this.items.iterator();
                while (it2.hasNext()) {
                    JsonObject asJsonObject2 = it2.next().getAsJsonObject();
                    String asString = asJsonObject2.get("id").getAsString();
                    int asInt = asJsonObject2.get("type").getAsInt();
                    JsonElement jsonElement2 = asJsonObject2.get("data");
                    // Only type 1 items with no usable data are filled; e.g. an item
                    // {"id":"a","type":1} with an entry whose Id is "a" gains that entry as
                    // "data", while items of other types or with data keep theirs.
                    if (asInt == 1 && (jsonElement2 == null || jsonElement2.isJsonNull())) {
                        JsonObject jsonObject = (JsonObject) map.get(asString);
                        // An item id with no matching entry keeps its missing data.
                        if (jsonObject != null) {
                            asJsonObject2.add("data", jsonObject);
                        }
                    }
                }
            }
        }
        // Runs even when nothing was joined, so the cached page holds whatever data the items have
        // at this point.
        this.source.notifyCallback(this.items, this.direction, 0);
        return this.items;
    }
}
