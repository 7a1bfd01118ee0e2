/*
 * Converts a home feed response that carries related stories into feed items. PageImageCallable
 * runs on the whole response, HomeFeedSectionMapper turns its result into section items, and
 * JsonItemsMapper then combines these with the response's relatedStories array.
 */
package app.homefeed2;

import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.functions.Function;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;

import app.handlers2.JsonItemsMapper;
import wl.PageImageCallable;
import feed.FeedItemParser;
import feed.items.FeedItem;

import java.util.List;
import java.util.Objects;

public final class RelatedStoriesMapper implements Function<JsonElement, Observable<List<FeedItem>>> {
    public final HomeFeedSource feed;
    public final int mode;

    public RelatedStoriesMapper(HomeFeedSource feed, int mode) {

        this.feed = feed;
        this.mode = mode;
    }

    @Override
    public Observable<List<FeedItem>> apply(JsonElement jResponse) {
        Objects.requireNonNull(feed);
        Single map = Single.fromCallable(new PageImageCallable(feed, jResponse, 1));
        // The response must be an object holding a relatedStories array, as CachedHomeFeedLoader
        // builds it; otherwise this call throws inside apply.
        JsonArray jRelatedStories = jResponse.getAsJsonObject()
                .get("relatedStories")
                .getAsJsonArray();
        FeedItemParser collector = new FeedItemParser();
        return map.map(new HomeFeedSectionMapper(feed, mode, collector))
                .map(new JsonItemsMapper(jRelatedStories, 2)).toObservable();
    }
}
