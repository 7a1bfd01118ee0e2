/*
 * Rule that matches when the list's first ArticleItem has a non-null layoutRef; count() reports 1
 * and getType() 306.
 */
package app.rule;

import app.filters.CatalogFilter;
import feed.items.ArticleItem;
import feed.items.FeedItem;
import kotlin.collections.CollectionsKt;

import java.util.List;

public final class FirstItemLinkedRule implements CatalogFilter {
    @Override
    public final boolean matches(List<? extends FeedItem> list) {
        boolean matches = false;
        // Empty or article-free lists fail the size check, so get(0) is never reached.
        List<ArticleItem> items = CollectionsKt.filterIsInstance(list, ArticleItem.class);
        if (items.size() >= 1 && items.get(0).article.layoutRef != null) {
            matches = true;
        }
        return matches;
    }

    @Override
    public final int count() {
        return 1;
    }

    @Override
    public final int getType() {
        return 306;
    }
}
