/*
 * Rule with count 4 and type 311 that matches when there are at least four articles and the first
 * two both have a non-null layoutRef.
 */
package app.rule;

import app.filters.CatalogFilter;
import feed.items.ArticleItem;
import feed.items.FeedItem;
import kotlin.collections.CollectionsKt;

import java.util.List;

public final class FourItemsLinkedRule implements CatalogFilter {
    @Override
    public final boolean matches(List<? extends FeedItem> list) {
        boolean matches = false;
        List<ArticleItem> articles = CollectionsKt.filterIsInstance(list, ArticleItem.class);
        // Articles three and four only need to exist; their layoutRef isn't checked.
        if (articles.size() >= 4 && articles.get(0).article.layoutRef != null && articles.get(1).article.layoutRef != null) {
            matches = true;
        }
        return matches;
    }

    @Override
    public final int count() {
        return 4;
    }

    @Override
    public final int getType() {
        return 311;
    }
}
