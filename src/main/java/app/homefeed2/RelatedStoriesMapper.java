package app.homefeed2;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;

import app.handlers2.JsonItemsMapper;
import wl.PageImageCallable;
import common.ItemCollector;
import feed.items.FeedItem;

import java.util.List;
import java.util.Objects;

/**
 * Maps a response object to feed cards. The response must carry a "relatedStories" array.
 */
public final class RelatedStoriesMapper implements iq.i_2<JsonElement, fq.p_2<List<FeedItem>>> {
    public final HomeFeedSource feed;
    public final int mode;

    public RelatedStoriesMapper(HomeFeedSource feed, int mode) {

        this.feed = feed;
        this.mode = mode;
    }

    @Override
    public fq.p_2<List<FeedItem>> apply(JsonElement jResponse) {
        Objects.requireNonNull(feed);
        fq.v map = fq.v.r(new PageImageCallable(feed, jResponse, 1));
        // This throws if "relatedStories" is absent or is not an array. CachedHomeFeedLoader
        // always sets it.
        JsonArray jRelatedStories = jResponse.getAsJsonObject()
                .get("relatedStories")
                .getAsJsonArray();
        ItemCollector collector = new ItemCollector();
        return map.t(new HomeFeedSectionMapper(feed, mode, collector))
                .t(new JsonItemsMapper(jRelatedStories, 2)).F();
    }
}
