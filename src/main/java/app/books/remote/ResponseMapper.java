/*
 * Rx Function whose kind picks its behavior: kinds 0 to 2 pass the value to a Function1 target and
 * return its result, and every other kind takes the target as a MonitorFeedSource and the value as
 * a feed reply. For that reply it reads the Articles array: an empty one ends the feed with a
 * divider item, and a non-empty one stores the Token for the next page and parses the articles.
 */
package app.books.remote;

import app.homefeed2.MonitorFeedSource;
import feed.items.DividerItem;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import io.reactivex.Single;

import java.io.IOException;
import java.util.ArrayList;

public final class ResponseMapper implements io.reactivex.functions.Function
{
    public final int kind;
    public final Object target;

    public ResponseMapper(Object target, int kind)
    {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object apply(Object value)
    {
        switch (kind)
        {
            case 0:
                return ((kotlin.jvm.functions.Function1) target).invoke(value);
            case 1:
                return ((kotlin.jvm.functions.Function1) target).invoke(value);
            case 2:
                return ((kotlin.jvm.functions.Function1) target).invoke(value);
            default:
                MonitorFeedSource feedSource = (MonitorFeedSource)target;
                JsonElement element =(JsonElement) value;
                // getAsJsonObject throws when the reply is not an object, so such a reply fails
                // the call instead of reaching the IOException below.
                JsonObject data = element.getAsJsonObject();
                if (data.has("Articles"))
                {
                    JsonElement items = data.get("Articles");
                    if (items.isJsonArray())
                    {
                        JsonArray array = items.getAsJsonArray();
                        if (array.size()==0)
                        {
                            // No more articles: mark the feed and close it with a divider.
                            feedSource.dirty = true;
                            ArrayList items2 = new ArrayList<>();
                            items2.add(new DividerItem());
                            return Single.just(items2);
                        }
                        feedSource.pageToken = data.get("Token").getAsString();
                        return feedSource.parseArray(array);
                    }
                }
                return Single.error(new IOException("Something went wrong"));
        }

    }

}
