/*
 * Rule with count 3 and type 303 that matches when at least three articles exist and each of the
 * first three has a non-null layoutRef.
 */
package app.rule;

import app.filters.CatalogFilter;
import feed.items.ArticleItem;
import feed.items.FeedItem;
import kotlin.collections.CollectionsKt;

import java.util.List;

public final class ThreeItemsLinkedRule implements CatalogFilter {
    @Override
    public final boolean matches(List<? extends FeedItem> list) {
        boolean matches = false;
        List<ArticleItem> articles = CollectionsKt.filterIsInstance(list, ArticleItem.class);
        // Size is checked first so the three get calls stay in range.
        if (articles.size() >= 3 && articles.get(0).article.layoutRef != null && articles.get(1).article.layoutRef != null && articles.get(2).article.layoutRef != null) {
            matches = true;
        }
        return matches;
    }

    @Override
    public final int count() {
        return 3;
    }

    @Override
    public final int getType() {
        return 303;
    }
}
