/*
 * Rule of type 314 that matches any list holding at least one ArticleItem; other item kinds
 * neither count toward nor block a match.
 */
package app.rule;

import app.filters.CatalogFilter;
import feed.items.ArticleItem;
import feed.items.FeedItem;
import kotlin.collections.CollectionsKt;

import java.util.List;

public final class OneItemCountRule implements CatalogFilter {
    @Override
    public final boolean matches(List<? extends FeedItem> list) {
        return CollectionsKt.filterIsInstance(list, ArticleItem.class).size() >= 1;
    }

    @Override
    public final int count() {
        return 3;
    }

    @Override
    public final int getType() {
        return 314;
    }
}
