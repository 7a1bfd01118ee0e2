package app.feed.items;

import feed.items.FeedItem;

/**
 * The row closing a list whose last page came back empty: type 6, the end-of-stream block. All of
 * them share one id.
 */
public final class EndOfResultsItem implements FeedItem {
    @Override
    public String getKey() {
        return "end_of_results";
    }

    @Override
    public long getItemId() {
        return getKey().hashCode();
    }

    @Override
    public int getType() {
        return 6;
    }
}
