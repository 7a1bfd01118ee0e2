/*
 * Accepts a feed for type 415 when it has at least three articles and the first one carries enough
 * lead and abstract text by either of two thresholds. Titles and the content of the second and
 * third articles are not checked. count reports 3.
 */
package app.rules;

import app.filters.CatalogFilter;
import app.issue.TextBlock;

import feed.items.ArticleItem;
import feed.items.FeedItem;

import kotlin.collections.CollectionsKt;

import java.util.List;

public final class ThreeItemsTextRule implements CatalogFilter {
    @Override
    public final int getType() {
        return 415;
    }

    @Override
    public final int count() {
        return 3;
    }

    @Override
    public final boolean matches(List<? extends FeedItem> feedItemList) {
        var articles = CollectionsKt.filterIsInstance(feedItemList, ArticleItem.class);

        if (articles.size() >= 3) {
            int leadLength, absLength;
            TextBlock lead = articles.get(0).article.getLeadBlock(true);
            leadLength = lead != null && lead.text != null ? lead.text.length() : 0;
            // First threshold: a lead of at least 30 characters and an abstract of at least 350. A
            // missing lead or abstract counts as 0.
            if (leadLength >= 30) {
                String abstractText = articles.get(0).article.getAbstract();
                absLength = abstractText != null ? abstractText.length() : 0;
                if (absLength >= 350) {
                    return true;
                }
            }

            lead = articles.get(0).article.getLeadBlock(true);
            leadLength = lead != null && lead.text != null ? lead.text.length() : 0;
            // Second threshold: a longer lead of 60 with a shorter abstract of 150. For example
            // lead 70 and abstract 200 fail the first test but pass here, while lead 45 and
            // abstract 200 fail both.
            if (leadLength >= 60) {
                String abstractText = articles.get(0).article.getAbstract();
                absLength = abstractText != null ? abstractText.length() : 0;
                if (absLength >= 150) {
                    return true;
                }
            }

        }

        return false;
    }
}
