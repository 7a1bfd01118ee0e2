/*
 * A feed item that wraps one PublicationData card. It has no key, and its id is the object's
 * identity hash, since hashCode is not overridden.
 */
package feed.items;

import app.publications2.PublicationData;

public final class CardItem implements FeedItem {
    public final PublicationData card;

    public CardItem(PublicationData newspapersItem) {
        this.card = newspapersItem;
    }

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
        return 16;
    }
}
