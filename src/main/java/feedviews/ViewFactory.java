package feedviews;

import app.feed.BlockViewHolderFactory;

/**
 * View holder factory of the library feed: the home-feed holders (section headers, the downloaded
 * issues row, the no-bookmarks placeholder) with the RSS article cards on wide layouts and the
 * RSS article list rows otherwise, as the publications feed picks them.
 */
public final class ViewFactory {

    private ViewFactory() {
    }

    public static BlockViewHolderFactory create(boolean wideLayout) {
        return wideLayout ? new home.feed.RssArticleFactory() : new home.feed.RssArticleListFactory();
    }
}
