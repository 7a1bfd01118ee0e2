package app.feedapi;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import app.homefeed2.SocialProfileFeed;
import app.json.JsonUtils;
import feed.items.DividerItem;
import feed.items.FeedItem;
import io.reactivex.Single;
import io.reactivex.SingleSource;
import io.reactivex.functions.Function;

/**
 * Response handlers of the feed API, one per case (R8 lambda group). Case 3 reads one page of the
 * social profile feed (social/profiles/{id}/feed): the meta's last token becomes the feed's page
 * token, and the items are parsed into feed items. An empty page marks the feed as fully loaded
 * and gives a single divider.
 */
public final class ProfileFeedFunction implements Function<JsonElement, SingleSource<List<FeedItem>>> {
    public final Object owner;
    public final int id;

    public ProfileFeedFunction(Object owner, int id) {
        this.owner = owner;
        this.id = id;
    }

    @Override
    public final SingleSource<List<FeedItem>> apply(JsonElement response) {
        switch (this.id) {
            case 3:
                return readProfilePage((SocialProfileFeed) this.owner, response);
            default:
                throw new IllegalStateException("No feed function case " + this.id);
        }
    }

    private static Single<List<FeedItem>> readProfilePage(SocialProfileFeed feed, JsonElement response) {
        JsonObject meta = JsonUtils.getObject(response, "Meta", "meta");
        // A missing or null last token keeps the current page token.
        String lastToken = JsonUtils.findString(meta, null, "LastToken", "lastToken");
        if (lastToken != null) {
            feed.pageToken = lastToken;
        }
        JsonElement items = response.isJsonArray() ? response : JsonUtils.findElement(response, "Items", "items");
        if (items == null || !items.isJsonArray() || items.getAsJsonArray().size() == 0) {
            feed.dirty = true;
            List<FeedItem> end = new ArrayList<>();
            end.add(new DividerItem());
            return Single.just(end);
        }
        return feed.parseArray(items.getAsJsonArray());
    }
}
