/*
 * Accepts a feed for type 412 whenever it holds at least three article items, whatever their
 * titles or text; count reports 3.
 */
package app.rules;

import android.content.Context;

import app.filters.CatalogFilter;

import feed.items.ArticleItem;
import feed.items.FeedItem;

import kotlin.collections.CollectionsKt;

import java.util.List;

public final class ThreeItemsRule implements CatalogFilter {
    public final int type;
    public final int count;

    public ThreeItemsRule(Context context) {
        type = 412;
        count = 3;
    }

    @Override
    public final int getType() {
        return type;
    }

    @Override
    public final int count() {
        return count;
    }

    @Override
    public final boolean matches(List<? extends FeedItem> feedItemList) {
        var articles = CollectionsKt.filterIsInstance(feedItemList, ArticleItem.class);
        // Non-article items are removed before counting, so a feed of two articles and many other
        // items fails.
        return articles.size() >= count;
    }
}
