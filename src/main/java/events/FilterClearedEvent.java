package events;

import social.gift.ArticleItem;

/**
 * Posted when the collection selection of a page set was emptied, so the filter on it is off.
 * pageSet is the page set the filter was on; it may be null.
 */
public final class FilterClearedEvent {
    public final ArticleItem pageSet;

    public FilterClearedEvent(ArticleItem pageSet) {
        this.pageSet = pageSet;
    }
}
