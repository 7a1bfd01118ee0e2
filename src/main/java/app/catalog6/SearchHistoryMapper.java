package app.catalog6;

import com.google.gson.JsonElement;

import java.util.ArrayList;

import app.search2.HistoryItem;

/**
 * Maps the search history response to items, in response order. A null or non-array response
 * gives an empty list; an entry is either the search text itself or an object with a Text member.
 */
public final class SearchHistoryMapper implements io.reactivex.functions.Function {
    public static final SearchHistoryMapper INSTANCE = new SearchHistoryMapper();

    @Override
    public final Object apply(Object o) {
        JsonElement jsonElement = (JsonElement) o;
        ArrayList<HistoryItem> items = new ArrayList<>();
        if (jsonElement == null || !jsonElement.isJsonArray()) {
            return items;
        }
        for (JsonElement entry : jsonElement.getAsJsonArray()) {
            if (entry.isJsonPrimitive()) {
                items.add(new HistoryItem(entry.getAsString()));
            } else if (entry.isJsonObject() && entry.getAsJsonObject().has("Text")) {
                items.add(new HistoryItem(entry.getAsJsonObject().get("Text").getAsString()));
            }
        }
        return items;
    }
}
