/*
 * Accepts a feed for type 407 when there are at least four articles, the first two have titles,
 * and the third and fourth each have a lead over 30 characters; count reports 4.
 */
package app.rules;

import app.filters.CatalogFilter;
import app.issue.TextBlock;

import feed.items.ArticleItem;
import feed.items.FeedItem;

import kotlin.collections.CollectionsKt;

import java.util.List;

public final class FourItemsMediumTextRule implements CatalogFilter {
    @Override
    public final int getType() {
        return 407;
    }

    @Override
    public final int count() {
        return 4;
    }

    @Override
    public final boolean matches(List<? extends FeedItem> feedItemList) {
        var articles = CollectionsKt.filterIsInstance(feedItemList, ArticleItem.class);

        if (articles.size() >= 4 &&
            articles.get(0).article.title != null &&
            articles.get(1).article.title != null
        ) {
            // the 3rd and 4th articles need a lead longer than 30 characters
            TextBlock lead = articles.get(2).article.getLeadBlock(true);
            // The test is strict, so a lead of exactly 30 characters fails, and a missing lead
            // block or text counts as 0. Abstracts and the titles of these two articles are not
            // read.
            if ((lead != null && lead.text != null ? lead.text.length() : 0) > 30) {
                lead = articles.get(3).article.getLeadBlock(true);
                if ((lead != null && lead.text != null ? lead.text.length() : 0) > 30) {
                    return true;
                }
            }
        }

        return false;
    }
}
