/*
 * A progress indicator feed item with no key, an identity-hash id and type 25.
 */
package feed.items;

public final class ProgressItem implements FeedItem {
    @Override
    public String getKey() {
        return null;
    }

    @Override
    public long getItemId() {
        return hashCode();
    }

    @Override
    public int getType() {
        return 25;
    }
}
