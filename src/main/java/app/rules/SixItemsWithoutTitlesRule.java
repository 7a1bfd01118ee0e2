/*
 * Accepts a feed for type 409 when it has at least six articles and none of the first six has a
 * title; count reports 6.
 */
package app.rules;

import app.filters.CatalogFilter;

import feed.items.ArticleItem;
import feed.items.FeedItem;

import kotlin.collections.CollectionsKt;

import java.util.List;
import java.util.stream.Collectors;

public final class SixItemsWithoutTitlesRule implements CatalogFilter {

    @Override
    public final int getType() {
        return 409;
    }

    @Override
    public final int count() {
        return 6;
    }

    @Override
    public final boolean matches(List<? extends FeedItem> feedItemList) {
        // Only ArticleItem entries are kept, in feed order.
        var actualfeedItemList = CollectionsKt.filterIsInstance(feedItemList, ArticleItem.class);

        if(actualfeedItemList.size() >= 6)
        {
            // none of the first six articles may have a title
            var filteredSize = CollectionsKt.take(actualfeedItemList, 6).stream().filter(item -> item.article.title == null).collect(Collectors.toList()).size();
            // filteredSize counts the untitled articles among the first six, so one titled article
            // gives 5 and fails; articles after the sixth are not read.
            if(filteredSize == 6)  {
                return true;
            }
        }

        return false;
    }
}
