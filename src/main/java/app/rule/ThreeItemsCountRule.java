/*
 * Rule with count 3 and type 301 that matches any list holding at least three ArticleItem entries,
 * wherever they sit among other items.
 */
package app.rule;

import app.filters.CatalogFilter;
import feed.items.ArticleItem;
import feed.items.FeedItem;
import kotlin.collections.CollectionsKt;

import java.util.List;

public final class ThreeItemsCountRule implements CatalogFilter {
    @Override
    public final boolean matches(List<? extends FeedItem> list) {
        return CollectionsKt.filterIsInstance(list, ArticleItem.class).size() >= 3;
    }

    @Override
    public final int count() {
        return 3;
    }

    @Override
    public final int getType() {
        return 301;
    }
}
