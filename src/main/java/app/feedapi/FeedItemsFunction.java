package app.feedapi;

import java.util.ArrayList;
import java.util.List;

import app.homefeed2.CategoryFeed;
import feed.items.FeedItem;
import io.reactivex.Single;
import io.reactivex.SingleSource;
import io.reactivex.functions.Function;

/**
 * Item handlers of the feed API, one per case (R8 lambda group). Case 2 takes the items a
 * category feed fetch produced. When they are the feed's own loaded items (the fetch was served
 * without a request), the ones from the offset on are emitted; CategoryFeed.addItems then drops
 * them and moves the offset to the end. A freshly requested page is emitted as it is and moves the
 * offset past it, so the next fetch requests the page after it.
 */
public final class FeedItemsFunction implements Function<List<FeedItem>, SingleSource<List<FeedItem>>> {
    public final Object owner;
    public final int id;

    public FeedItemsFunction(Object owner, int id) {
        this.owner = owner;
        this.id = id;
    }

    @Override
    public final SingleSource<List<FeedItem>> apply(List<FeedItem> items) {
        switch (this.id) {
            case 2:
                return nextCategoryItems((CategoryFeed) this.owner, items);
            default:
                throw new IllegalStateException("No feed items case " + this.id);
        }
    }

    private static Single<List<FeedItem>> nextCategoryItems(CategoryFeed feed, List<FeedItem> items) {
        if (items == feed.items) {
            int from = Math.min(feed.offset, items.size());
            return Single.just(new ArrayList<>(items.subList(from, items.size())));
        }
        feed.offset += items.size();
        return Single.just(items);
    }
}
