/*
 * A feed item with no key and type 1003; its id is the instance's hash code, so it depends on the
 * object rather than on any content.
 */
package app.feed.items;

import feed.items.FeedItem;

public final class FooterItem implements FeedItem {

    @Override
    public final String getKey() {
        return null;
    }

    @Override
    public final long getItemId() {
        return (long) hashCode();
    }

    @Override
    public final int getType() {
        return 1003;
    }
}
