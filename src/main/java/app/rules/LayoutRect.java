package app.rules;

import app.filters.CatalogFilter;
import feed.items.ArticleItem;
import feed.items.FeedItem;
import kotlin.collections.CollectionsKt;

import java.util.List;

/**
 * The secondary rule of the four-column layouts: takes whatever articles remain (one is enough)
 * into the four-article block without images (type 416, the layout of 402).
 */
public final class LayoutRect implements CatalogFilter {
    @Override
    public final boolean matches(List<? extends FeedItem> list) {
        return CollectionsKt.filterIsInstance(list, ArticleItem.class).size() >= 1;
    }

    @Override
    public final int count() {
        return 4;
    }

    @Override
    public final int getType() {
        return 416;
    }
}
