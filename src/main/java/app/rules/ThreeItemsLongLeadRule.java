/*
 * Accepts a feed for type 404 when there are at least three articles, the first has a title, and
 * its lead length times 1.5 plus its abstract length reaches 350. LongFirstArticleRule applies
 * this same test under type 410. getType and count return the constants set in the constructor.
 */
package app.rules;

import android.content.Context;

import app.filters.CatalogFilter;
import app.issue.TextBlock;

import feed.items.ArticleItem;
import feed.items.FeedItem;

import kotlin.collections.CollectionsKt;

import java.util.List;

public final class ThreeItemsLongLeadRule implements CatalogFilter {
    public final int type;
    public final int count;

    public ThreeItemsLongLeadRule(Context context) {
        type = 404;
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

        if (articles.size() >= count &&
                articles.get(0).article.title != null)
       {
            // lead length weighted by 1.5 plus abstract length of the first article must reach 350
            TextBlock lead = articles.get(0).article.getLeadBlock(true);
            // A null lead block, null lead text or null abstract each counts as length 0.
            int leadLength = lead != null && lead.text != null ? lead.text.length() : 0;
            String abstractText = articles.get(0).article.getAbstract();
            // For example a 100-character lead scores 150 and then needs an abstract of at least
            // 200 characters.
            if (leadLength * 1.5 + (abstractText != null ? abstractText.length() : 0) >= 350) {
                // meet requirements
                return true;
            }
       }

        return false;
    }
}
