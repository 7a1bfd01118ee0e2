/*
 * A feed item that shows a JSON element as pretty-printed text, and uses type Integer.MAX_VALUE.
 */
package feed.items;

import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;

import kotlin.jvm.internal.Intrinsics;

public final class JsonDebugItem implements FeedItem {
    public final String json;

    public JsonDebugItem(JsonElement jsonObject) {
        Intrinsics.checkNotNullParameter(jsonObject, "jsonElement");
        // Formatting happens once, here, so later changes to the element are not reflected in
        // json.
        String json = new GsonBuilder().setPrettyPrinting().create().toJson(jsonObject);
        Intrinsics.checkNotNullExpressionValue(json, "toJson(...)");
        this.json = json;
    }

    @Override
    public String getKey() {
        return null;
    }

    @Override
    public long getItemId() {
        return hashCode();
    }

    @Override
    public int getType() {
        return Integer.MAX_VALUE;
    }
}
