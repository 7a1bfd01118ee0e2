/*
 * RxJava mapping function whose behavior depends on kind. Kinds 0 to 3 cast the stored object to a
 * Kotlin Function1 and return its result. Any other kind treats the stored object as a
 * FeedItemParser and the element as a Gson JsonArray, and parses each entry into a FeedItem. The
 * stored object's type must match the kind, or the cast throws ClassCastException when apply runs.
 */
package books;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import feed.FeedItemParser;
import feed.items.FeedItem;
import kotlin.jvm.functions.Function1;

/** Rx mapping function; {@code kind} selects which of the merged mappings it performs. */
public final class JsonArrayMapper implements io.reactivex.functions.Function {
    public final int kind;
    public final Object function;

    public JsonArrayMapper(Object function, int kind) {
        this.kind = kind;
        this.function = function;
    }

    @Override
    public Object apply(Object o) {
        switch (kind) {
            case 0:
                return ((Function1) this.function).invoke(o);
            case 1:
                return ((Function1) this.function).invoke(o);
            case 2:
                return ((Function1) this.function).invoke(o);
            case 3:
                return ((Function1) this.function).invoke(o);
            default: {
                FeedItemParser parser = (FeedItemParser) this.function;
                JsonArray input = (JsonArray) o;
                // Both lists are sized to the array up front, so neither has to grow while it is
                // filled.
                List<JsonElement> elements = new ArrayList<>(input.size());
                for (JsonElement item : input) {
                    elements.add(item);
                }
                List<FeedItem> items = new ArrayList<>(input.size());
                for (JsonElement element : elements) {
                    // getAsJsonObject runs outside the try, so an entry that is not a JSON object
                    // throws IllegalStateException and ends the whole mapping instead of being
                    // skipped.
                    JsonObject jsonObject = element.getAsJsonObject();
                    try {
                        // A null from the parser is dropped, so the output can be shorter than the
                        // input. Example: three entries where one parses to null and one throws
                        // give a one-item list.
                        FeedItem item = parser.parse(jsonObject, false);
                        if (item != null) {
                            items.add(item);
                        }
                    } catch (Throwable e) {
                        // Items that fail to parse are logged and skipped.
                        timber.log.Timber.Forest logger = timber.log.Timber.Forest;
                        // The tag applies to the next log call, which is the error logged just
                        // after it.
                        logger.tag("DataProvider");
                        logger.e(e);
                    }
                }
                return items;
            }
        }
    }
}
