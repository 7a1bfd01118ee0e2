/*
 * A feed item of the RSS item type, reporting type 18, with a mutable enabled flag set at
 * construction.
 */
package app.feed.items;

import feed.items.TypedItem;

public final class RssItem extends TypedItem {
    public boolean enabled;

    @Override
    public final int getType() {
        return 18;
    }

    public RssItem(boolean enabled) {
        super(TypedItem.ItemType.RSS);
        this.enabled = enabled;
    }
}
