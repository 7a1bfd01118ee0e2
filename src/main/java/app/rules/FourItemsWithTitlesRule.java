/*
 * Accepts a feed for type 403 when it has at least four articles and each of the first four has a
 * title; count reports 4.
 */
package app.rules;

import app.filters.CatalogFilter;

import feed.items.ArticleItem;
import feed.items.FeedItem;

import kotlin.collections.CollectionsKt;

import java.util.List;

public final class FourItemsWithTitlesRule implements CatalogFilter {
    @Override
    public final int getType() {
        return 403;
    }

    @Override
    public final int count() {
        return 4;
    }

    @Override
    public final boolean matches(List<? extends FeedItem> feedItemList) {
        var articles = CollectionsKt.filterIsInstance(feedItemList, ArticleItem.class);

        // The size test comes first, so the get calls cannot run past the end of a shorter list;
        // articles after the fourth are ignored.
        if (articles.size() >= 4 &&
                articles.get(0).article.title != null &&
                articles.get(1).article.title != null &&
                articles.get(2).article.title != null &&
                articles.get(3).article.title != null)
            return true;

        return false;
    }
}
