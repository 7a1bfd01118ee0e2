/*
 * Rule with count 2 and type 310 that matches when at least two articles exist and the first one
 * has a non-null layoutRef.
 */
package app.rule;

import app.filters.CatalogFilter;
import feed.items.ArticleItem;
import feed.items.FeedItem;
import kotlin.collections.CollectionsKt;

import java.util.List;

public final class TwoItemFirstLinkedRule implements CatalogFilter {
    @Override
    public final boolean matches(List<? extends FeedItem> list) {
        boolean matches = false;
        List<ArticleItem> articles = CollectionsKt.filterIsInstance(list, ArticleItem.class);
        // Non-article items are filtered out first, so index 0 is the first article.
        if (articles.size() >= 2 && articles.get(0).article.layoutRef != null) {
            matches = true;
        }
        return matches;
    }

    @Override
    public final int count() {
        return 2;
    }

    @Override
    public final int getType() {
        return 310;
    }
}
