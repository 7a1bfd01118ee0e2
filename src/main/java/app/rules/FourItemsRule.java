package app.rules;

import app.filters.CatalogFilter;

import feed.items.ArticleItem;
import feed.items.FeedItem;

import gr.q_2;

import java.util.List;

public final class FourItemsRule implements CatalogFilter {
    @Override
    public final int getType() {
        return 402;
    }

    @Override
    public final int count() {
        return 4;
    }

    @Override
    public final boolean matches(List<? extends FeedItem> feedItemList) {
        var articles = q_2.X(feedItemList, ArticleItem.class);

        // Only the count matters here, and titles and text lengths are not checked.
        if (articles.size() >= 4)
            return true;

        return false;
    }
}
