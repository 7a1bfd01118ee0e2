/*
 * Accepts a feed for type 410 when there are at least three articles, the first has a title, and
 * the first one's weighted text score reaches 350. The second and third articles only need to
 * exist. getType and count return the constants set in the constructor.
 */
package app.rules;

import android.content.Context;

import app.filters.CatalogFilter;
import app.issue.TextBlock;

import feed.items.ArticleItem;
import feed.items.FeedItem;

import kotlin.collections.CollectionsKt;

import java.util.List;

public final class LongFirstArticleRule implements CatalogFilter {
    public final int type;
    public final int count;

    public LongFirstArticleRule(Context context) {
        type = 410;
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
            // A missing lead block or lead text counts as 0, and so does a null abstract below.
            int leadLength = lead != null && lead.text != null ? lead.text.length() : 0;
            String abstractText = articles.get(0).article.getAbstract();
            // For example a 200-character lead scores 300, so a 50-character abstract brings it to
            // exactly 350 and passes. ThreeItemsLongLeadRule applies the same test under type 404.
            if (leadLength * 1.5 + (abstractText != null ? abstractText.length() : 0) >= 350) {
                // meet requirements
                return true;
            }
        }

        return false;
    }
}
