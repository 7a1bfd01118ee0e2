/*
 * A divider feed item with no key. Every divider reports the same id and type, both 6.
 */
package feed.items;

public final class DividerItem implements FeedItem {
    @Override
    public String getKey() {
        return null;
    }

    @Override
    public long getItemId() {
        return 6;
    }

    @Override
    public int getType() {
        return 6;
    }
}
