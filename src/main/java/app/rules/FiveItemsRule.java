/*
 * Accepts a feed for type 405 when it has at least five articles and the first three have titles;
 * count reports 5.
 */
package app.rules;

import app.filters.CatalogFilter;

import feed.items.ArticleItem;
import feed.items.FeedItem;

import kotlin.collections.CollectionsKt;

import java.util.List;

public final class FiveItemsRule implements CatalogFilter {
    @Override
    public final int getType() {
        return 405;
    }

    @Override
    public final int count() {
        return 5;
    }

    @Override
    public final boolean matches(List<? extends FeedItem> feedItemList) {
        var actualfeedItemList = CollectionsKt.filterIsInstance(feedItemList, ArticleItem.class);

        // The fourth and fifth articles only need to exist, and their titles are not checked.
        // Non-article items are dropped first, so get(0) is the first article, not the first feed
        // item.
        if (actualfeedItemList.size() >= 5 &&
                actualfeedItemList.get(0).article.title != null &&
                actualfeedItemList.get(1).article.title != null &&
                actualfeedItemList.get(2).article.title != null)
        {
            // meet requirements
            return true;
        }

        return false;
    }
}
