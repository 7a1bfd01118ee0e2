package events;

import social.gift.ArticleItem;

/**
 * Posted when a page set no longer covers the pages its collection filter was made for, so the
 * filter is to be cleared.
 * pageSet is the page set the filter was on; it may be null.
 */
public final class ClearFilterEvent {
    public final ArticleItem pageSet;

    public ClearFilterEvent(ArticleItem pageSet) {
        this.pageSet = pageSet;
    }
}
