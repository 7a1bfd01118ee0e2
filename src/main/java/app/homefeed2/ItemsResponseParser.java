/*
 * Turns a latest-news response into feed items. It needs an "items" key and a "meta" object. A
 * non-null meta "lastToken" becomes the source's next token, and an "items" that is null or an
 * empty array ends the feed with a divider. A non-empty array goes to the source's parseArray;
 * anything else is an IOException error.
 */
package app.homefeed2;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;

import kotlin.jvm.functions.Function1;
import io.reactivex.Observable;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Intrinsics;

public final class ItemsResponseParser extends Lambda implements Function1 {
    public final LatestNewsSource source;

    public ItemsResponseParser(LatestNewsSource source) {
        super(1);
        this.source = source;
    }

    @Override
    public final Object invoke(Object o) {
        JsonElement jsonElement = (JsonElement) o;
        Intrinsics.checkNotNullParameter(jsonElement, "jsonElement");
        JsonObject asJsonObject = jsonElement.getAsJsonObject();
        if (asJsonObject.has("items")) {
            // When "items" exists, "meta" must be an object, or this line throws.
            JsonObject asJsonObject2 = asJsonObject.get("meta").getAsJsonObject();
            if (asJsonObject2.has("lastToken") && !asJsonObject2.get("lastToken").isJsonNull()) {
                LatestNewsSource latestNewsSource = this.source;
                String asString = asJsonObject2.get("lastToken").getAsString();
                Intrinsics.checkNotNullExpressionValue(asString, "getAsString(...)");
                // Updated before "items" is checked, so even an empty page moves the token.
                latestNewsSource.token = asString;
            }
            JsonElement jsonElement2 = asJsonObject.get("items");
            if (jsonElement2.isJsonNull()) {
                return LatestNewsSource.emptyFeed(this.source);
            }
            if (jsonElement2.isJsonArray()) {
                JsonArray asJsonArray = jsonElement2.getAsJsonArray();
                if (asJsonArray.size() == 0) {
                    return LatestNewsSource.emptyFeed(this.source);
                }
                return this.source.parseArray(asJsonArray).toObservable();
            }
        }
        // Reached when "items" is missing or is neither null nor an array, e.g. an object.
        return Observable.error(new IOException("Something went wrong"));
    }
}
