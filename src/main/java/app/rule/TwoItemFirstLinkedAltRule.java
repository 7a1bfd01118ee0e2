/*
 * Rule with count 2 and type 309 that matches when there are at least two articles and the first
 * has a non-null layoutRef.
 */
package app.rule;

import app.filters.CatalogFilter;
import feed.items.ArticleItem;
import feed.items.FeedItem;
import kotlin.collections.CollectionsKt;

import java.util.List;

public final class TwoItemFirstLinkedAltRule implements CatalogFilter {
    @Override
    public final boolean matches(List<? extends FeedItem> list) {
        boolean matches = false;
        List<ArticleItem> items = CollectionsKt.filterIsInstance(list, ArticleItem.class);
        // The second article only needs to exist; its layoutRef is not checked.
        if (items.size() >= 2 && items.get(0).article.layoutRef != null) {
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
        return 309;
    }
}
