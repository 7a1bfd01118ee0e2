package app.feed.items;

import feed.items.FeedItem;

/**
 * The row shown when a search found nothing at all: type 5, the "nothing found" block. All of them
 * share one id.
 */
public final class NoResultsItem implements FeedItem {
    @Override
    public String getKey() {
        return "no_results";
    }

    @Override
    public long getItemId() {
        return getKey().hashCode();
    }

    @Override
    public int getType() {
        return 5;
    }
}
