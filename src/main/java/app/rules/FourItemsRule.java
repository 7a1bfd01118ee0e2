/*
 * Accepts a feed for type 402 whenever it holds at least four article items, whatever their
 * content; count reports 4.
 */
package app.rules;

import app.filters.CatalogFilter;

import feed.items.ArticleItem;
import feed.items.FeedItem;

import kotlin.collections.CollectionsKt;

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
        var articles = CollectionsKt.filterIsInstance(feedItemList, ArticleItem.class);

        // Non-article items do not count toward the four.
        if (articles.size() >= 4)
            return true;

        return false;
    }
}
