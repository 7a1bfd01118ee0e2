/*
 * Rule with count 6 and type 313 that matches only when the list holds at least six articles and
 * each of the first six has a non-null layoutRef.
 */
package app.rule;

import app.filters.CatalogFilter;
import feed.items.ArticleItem;
import feed.items.FeedItem;
import kotlin.collections.CollectionsKt;

import java.util.List;

public final class SixItemsLinkedRule implements CatalogFilter {
    @Override
    public final boolean matches(List<? extends FeedItem> list) {
        boolean matches = false;
        List<ArticleItem> articles = CollectionsKt.filterIsInstance(list, ArticleItem.class);
        // Size is checked first so the get calls stay in range; articles after the sixth are
        // ignored.
        if (articles.size() >= 6 && articles.get(0).article.layoutRef != null && articles.get(1).article.layoutRef != null && articles.get(2).article.layoutRef != null && articles.get(3).article.layoutRef != null && articles.get(4).article.layoutRef != null && articles.get(5).article.layoutRef != null) {
            matches = true;
        }
        return matches;
    }

    @Override
    public final int count() {
        return 6;
    }

    @Override
    public final int getType() {
        return 313;
    }
}
