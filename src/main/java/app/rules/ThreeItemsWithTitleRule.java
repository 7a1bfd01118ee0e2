/*
 * Accepts a feed for type 411 when it holds at least three articles and the first has a title; the
 * second and third only need to exist. getType and count return the constants set in the
 * constructor.
 */
package app.rules;

import android.content.Context;

import app.filters.CatalogFilter;

import feed.items.ArticleItem;
import feed.items.FeedItem;

import kotlin.collections.CollectionsKt;

import java.util.List;

public final class ThreeItemsWithTitleRule implements CatalogFilter {
    public final int type;
    public final int count;

    public ThreeItemsWithTitleRule(Context context) {
        type = 411;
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

        // The size check runs first, so get(0) is never reached on an empty article list.
        if (articles.size() >= count &&
            articles.get(0).article.title != null
        ) {
            // meet requirements
            return true;
        }

        return false;
    }
}
