/*
 * A footer feed item with no key, an identity-hash id and type Integer.MAX_VALUE - 1.
 */
package feed.items;

public final class FooterItem implements FeedItem {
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
        return 2147483646;
    }
}
