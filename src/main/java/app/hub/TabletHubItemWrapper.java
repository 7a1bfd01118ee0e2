package app.hub;

import feed.items.ArticleItem;
import hub.HubItemWrapper;
import hubitems.ArticleHubItem;

/**
 * Tablet row for an article added to a shown collection. On tablets the collection's articles fill
 * both grid columns, like the bookmarked articles HomeFeedAdapter builds for its tablet layout.
 */
public final class TabletHubItemWrapper extends ArticleHubItem {
    public TabletHubItemWrapper(ArticleItem article) {
        super(article);
        setSpan(HubItemWrapper.FULL_SPAN);
    }
}
