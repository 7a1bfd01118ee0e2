package app.homefeed;

import java.util.List;

import feed.items.FeedItem;
import hub.HubItemWrapper;
import io.reactivex.functions.Function;

/**
 * First step of a page load of a {@link HomeFeedAdapter}, run off the main thread: turns the feed
 * items the source returned into list rows (kind 0, the only kind). Feeds carry no filter or tags
 * of their own, so the rows are built without them.
 */
public final class PrepareItemsFunction implements Function<List<FeedItem>, List<HubItemWrapper>> {
    public final HomeFeedAdapter adapter;
    public final int kind;

    public PrepareItemsFunction(HomeFeedAdapter adapter, int kind) {
        this.adapter = adapter;
        this.kind = kind;
    }

    @Override
    public List<HubItemWrapper> apply(List<FeedItem> items) {
        return adapter.buildItems(items, null, null);
    }
}
