package app.feedmappers;

import com.google.gson.JsonElement;

import java.util.ArrayList;
import java.util.List;

import app.homefeed2.CategoryFeed;
import app.json.JsonUtils;
import feed.items.FeedItem;
import io.reactivex.Single;
import io.reactivex.SingleSource;
import io.reactivex.functions.Function;

/**
 * Response mappers of the feed requests, one per case (R8 lambda group). Case 3 reads one page of
 * a category feed (v1/categories/{id}/feed/items): its items, either the response array itself or
 * its "items" member, are parsed into feed items. An empty page marks the feed as fully loaded.
 */
public final class FeedResponseFunction implements Function<JsonElement, SingleSource<List<FeedItem>>> {
    public final Object owner;
    public final int id;

    public FeedResponseFunction(Object owner, int id) {
        this.owner = owner;
        this.id = id;
    }

    @Override
    public final SingleSource<List<FeedItem>> apply(JsonElement response) {
        switch (this.id) {
            case 3:
                return readCategoryPage((CategoryFeed) this.owner, response);
            default:
                throw new IllegalStateException("No feed response case " + this.id);
        }
    }

    private static Single<List<FeedItem>> readCategoryPage(CategoryFeed feed, JsonElement response) {
        JsonElement items = response.isJsonArray() ? response : JsonUtils.findElement(response, "items", "Items");
        if (items == null || !items.isJsonArray() || items.getAsJsonArray().size() == 0) {
            feed.dirty = true;
            return Single.just(new ArrayList<>());
        }
        return feed.parseArray(items.getAsJsonArray());
    }
}
