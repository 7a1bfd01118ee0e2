package collectionevents;

import java.util.Set;

import social.gift.ArticleItem;

/**
 * Posted when a bookmarked item was put into collections: item is the bookmark entry and
 * collections the ids of the collections that now hold it.
 */
public final class CollectionAddEvent {
    public final ArticleItem item;
    public final Set<String> collections;

    public CollectionAddEvent(ArticleItem item, Set<String> collections) {
        this.item = item;
        this.collections = collections;
    }
}
