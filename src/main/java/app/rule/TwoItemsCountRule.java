/*
 * Rule with count 2 and type 307 that matches any list holding at least two ArticleItem entries;
 * other feed item kinds are skipped when counting.
 */
package app.rule;

import app.filters.CatalogFilter;
import feed.items.ArticleItem;
import feed.items.FeedItem;
import kotlin.collections.CollectionsKt;

import java.util.List;

public final class TwoItemsCountRule implements CatalogFilter {
    @Override
    public final boolean matches(List<? extends FeedItem> list) {
        return CollectionsKt.filterIsInstance(list, ArticleItem.class).size() >= 2;
    }

    @Override
    public final int count() {
        return 2;
    }

    @Override
    public final int getType() {
        return 307;
    }
}
