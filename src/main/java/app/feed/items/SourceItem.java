/*
 * A feed item that wraps a downloads view model, with no key and type 1002; its id comes from the
 * wrapper's own hash code, not from the wrapped model.
 */
package app.feed.items;

import app.dravino.issues.DownloadsViewModel;
import feed.items.FeedItem;

public final class SourceItem implements FeedItem {

    public final DownloadsViewModel source;

    public SourceItem(DownloadsViewModel source) {
        this.source = source;
    }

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
        return 1002;
    }
}
