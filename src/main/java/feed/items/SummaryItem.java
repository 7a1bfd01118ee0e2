/*
 * A feed item that wraps a Bookmark built from a JSON object and a remote note id. It carries a
 * key supplied by the caller and reports type 8.
 */
package feed.items;

import com.google.gson.JsonObject;

import app.access.UrlBuilder;

import social.gift.Bookmark;

import java.util.Random;

public final class SummaryItem implements FeedItem {
    public Bookmark summary;
    public String key;

    public SummaryItem(String itemKey, JsonObject object, String remoteNoteId) {
        new UrlBuilder();
        this.key = itemKey;
        this.summary = new Bookmark(object, remoteNoteId);
    }

    @Override
    public long getItemId() {
        // With a bookmark id, the item id is that id's hash and stays stable. Without one, each
        // call draws a new random int from 0 to Integer.MAX_VALUE - 1, so the id changes from call
        // to call.
        if (summary.bookmarkId != null) {
            return summary.bookmarkId.hashCode();
        } else {
            return new Random().nextInt(Integer.MAX_VALUE);
        }
    }

    @Override
    public String getKey() {
        return key;
    }

    @Override
    public int getType() {
        return 8;
    }
}
