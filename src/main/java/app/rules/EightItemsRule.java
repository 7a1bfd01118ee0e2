/*
 * Accepts a feed for type 408 when it holds at least eight articles and each of the first eight
 * has a title; count reports 8.
 */
package app.rules;

import app.filters.CatalogFilter;

import feed.items.ArticleItem;
import feed.items.FeedItem;

import kotlin.collections.CollectionsKt;

import java.util.List;
import java.util.stream.Collectors;

public final class EightItemsRule implements CatalogFilter {
    @Override
    public final int getType() {
        return 408;
    }

    @Override
    public final int count() {
        return 8;
    }

    @Override
    public final boolean matches(List<? extends FeedItem> feedItemList) {
        // Filtering keeps the articles in feed order, so other item kinds between them do not
        // break the run.
        var articles = CollectionsKt.filterIsInstance(feedItemList, ArticleItem.class);

        if(articles.size() >= 8)
        {
            // the first eight articles must all have a title
            var filteredSize = CollectionsKt.take(articles, 8).stream().filter(item -> item.article.title != null).collect(Collectors.toList()).size();
            // One untitled article among the first eight gives 7 here and the rule fails; articles
            // after the eighth are never read.
            if(filteredSize == 8)  {
                return true;
            }
        }

        return false;
    }
}
