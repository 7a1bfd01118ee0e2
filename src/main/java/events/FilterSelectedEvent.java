package events;

import java.util.Set;

import social.gift.ArticleItem;

/**
 * Posted when the collections of a page set were chosen: the page set and the ids of the selected
 * collections.
 */
public final class FilterSelectedEvent {
    public final ArticleItem pageSet;
    public final Set collectionIds;

    public FilterSelectedEvent(ArticleItem pageSet, Set collectionIds) {
        this.pageSet = pageSet;
        this.collectionIds = collectionIds;
    }
}
