/*
 * Accepts a feed for type 406 when there are at least four articles, the first two have titles,
 * and the third and fourth both carry enough text by a weighted score; count reports 4.
 */
package app.rules;

import app.filters.CatalogFilter;
import app.issue.TextBlock;

import feed.items.ArticleItem;
import feed.items.FeedItem;

import kotlin.collections.CollectionsKt;

import java.util.List;

public final class FourItemsLongTextRule implements CatalogFilter {
    @Override
    public final int getType() {
        return 406;
    }

    @Override
    public final int count() {
        return 4;
    }

    @Override
    public final boolean matches(List<? extends FeedItem> feedItemList) {
        var articles = CollectionsKt.filterIsInstance(feedItemList, ArticleItem.class);

        if (articles.size() >= 4 &&
            // the first two must have a title
            articles.get(0).article.title != null &&
            articles.get(1).article.title != null
           ) {
            // lead length weighted by 1.5 plus abstract length must reach 250 for the 3rd and 4th articles
            TextBlock lead = articles.get(2).article.getLeadBlock(true);
            // A missing lead block or lead text scores 0, and a null abstract adds 0.
            int leadLength = lead != null && lead.text != null ? lead.text.length() : 0;
            String abstractText = articles.get(2).article.getAbstract();
            // The score is a double. For example a 100-character lead and a 100-character abstract
            // give 150 + 100 = 250 and pass, while a 99-character abstract gives 249 and fails.
            if (leadLength * 1.5 + (abstractText != null ? abstractText.length() : 0) >= 250) {
                // The fourth article is read only once the third passes; the titles of these two
                // are never checked.
                lead = articles.get(3).article.getLeadBlock(true);
                leadLength = lead != null && lead.text != null ? lead.text.length() : 0;
                abstractText = articles.get(3).article.getAbstract();
                if (leadLength * 1.5 + (abstractText != null ? abstractText.length() : 0) >= 250) {
                    return true;
                }
            }
        }

        return false;
    }
}
