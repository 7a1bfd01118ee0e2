/*
 * Turns one bookmarks response into a page of feed items for its BookmarksFeed. It saves Meta's
 * LastToken as the next startToken. An empty Items array marks the feed exhausted and emits at
 * most a divider; otherwise the array is parsed and filtered through TypeFilter. A response
 * without an Items array becomes an IOException.
 */
package app.homefeed2;

import io.reactivex.Observable;
import io.reactivex.Single;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import feed.items.DividerItem;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import java.io.IOException;
import java.util.ArrayList;

public final class ItemsResponseMapper extends Lambda implements Function1 {

    public final BookmarksFeed owner;

    public ItemsResponseMapper(BookmarksFeed b) {
        super(1);
        this.owner = b;
    }

    @Override
    public final Object invoke(Object o) {
        JsonElement jsonElement = (JsonElement) o;

        JsonObject jsonItems = jsonElement.getAsJsonObject();
        if (jsonItems.has("Items")) {
            // Meta is read whenever Items exists, so a response with Items must carry a Meta
            // object.
            JsonObject meta = jsonItems.get("Meta").getAsJsonObject();
            if (meta.has("LastToken")
                    && !meta.get("LastToken").isJsonNull()) {
                BookmarksFeed b = this.owner;
                String string = meta.get("LastToken").getAsString();
                b.startToken = string;
            }
            JsonElement jsonElement2 = jsonItems.get("Items");
            if (jsonElement2.isJsonArray()) {
                JsonArray jsonArray = jsonElement2.getAsJsonArray();
                boolean isEmptyList = jsonArray.size() == 0;
                if (isEmptyList) {
                    this.owner.exhausted = true;
                    ArrayList list = new ArrayList<>();
                    // The divider closes the list only when the feed reports itself enabled;
                    // otherwise the last page is an empty list.
                    if (this.owner.isEnabled()) {
                        list.add(new DividerItem());
                    }

                    return Observable.just(list);
                }

                Single single = this.owner.parseArray(jsonArray);

                TypeFilter filter = new TypeFilter(this.owner);
                return single.map(filter::invoke).toObservable();

            }
        }
        return Observable.error(new IOException("Something went wrong"));
    }
}
