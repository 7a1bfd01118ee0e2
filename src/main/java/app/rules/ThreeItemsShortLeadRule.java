/*
 * Accepts a feed for type 413 when there are at least three articles, the first untitled and the
 * second and third titled. The first must also have a lead of at least 90 characters and an
 * abstract of at least 250. count reports 3.
 */
package app.rules;

import android.content.Context;

import app.filters.CatalogFilter;
import app.issue.TextBlock;

import feed.items.ArticleItem;
import feed.items.FeedItem;

import kotlin.collections.CollectionsKt;

import java.util.List;

public final class ThreeItemsShortLeadRule implements CatalogFilter {
    public final int type;
    public final int count;

    public ThreeItemsShortLeadRule(Context context) {
        type = 413;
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
                articles.get(0).article.title == null &&
                articles.get(1).article.title != null &&
                articles.get(2).article.title != null
        ) {
            TextBlock lead = articles.get(0).article.getLeadBlock(true);
            // A missing lead block or text counts as 0 and fails the 90 test; the abstract is read
            // only after the lead passes.
            var leadLength = lead != null && lead.text != null ? lead.text.length() : 0;

            if (leadLength >= 90) {
                String abstractText = articles.get(0).article.getAbstract();
                int absLength = abstractText != null ? abstractText.length() : 0;
                // The two lengths are checked separately, not summed, so a 300-character abstract
                // cannot make up for an 89-character lead.
                if (absLength >= 250)
                    return true;
            }
        }

        return false;
    }
}
