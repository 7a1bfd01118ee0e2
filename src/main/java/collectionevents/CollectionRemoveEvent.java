package collectionevents;

import bookmarks.ChangeEvent;
import social.gift.ArticleItem;

/** Posted when a bookmarked item was removed from the user's collections. */
public final class CollectionRemoveEvent extends ChangeEvent {
    public CollectionRemoveEvent(ArticleItem item) {
        super(item);
    }
}
