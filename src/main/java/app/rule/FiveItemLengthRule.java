/*
 * Rule that needs at least five articles and then scores only the first one: its title length
 * times 1.5 plus its excerpt length must reach 350.
 */
package app.rule;

import app.filters.CatalogFilter;
import app.issue.TextBlock;
import feed.items.ArticleItem;
import feed.items.FeedItem;
import kotlin.collections.CollectionsKt;

import java.util.List;

public final class FiveItemLengthRule implements CatalogFilter {
    @Override
    public final boolean matches(List<? extends FeedItem> list) {
        List<ArticleItem> articles = CollectionsKt.filterIsInstance(list, ArticleItem.class);
        int itemCount = articles.size();
        boolean matches = true;
        // Fewer than five articles returns false without reading any text.
        if (itemCount >= 5) {
            int firstTitleLength = 0;
            TextBlock firstTitle = articles.get(0).article.getTitle(true);
            // A missing title block or title text counts as length 0, and a null excerpt is
            // treated the same way.
            if (firstTitle != null) {
                String firstTitleText = firstTitle.text;
                if (firstTitleText != null) {
                    firstTitleLength = firstTitleText.length();
                }
            }
            // Title characters weigh one and a half times as much as excerpt characters
            double firstTitleTextWeight = 1.5d * ((double) firstTitleLength);
            String firstExcerpt = articles.get(0).article.getExcerpt();
            int firstExcerptLength = 0;
            if (firstExcerpt != null) {
                firstExcerptLength = firstExcerpt.length();
            }
            // Example: a 100-character title and a 200-character excerpt give 150 + 200 = 350,
            // which is not below 350, so it matches.
            if (firstTitleTextWeight + ((double) firstExcerptLength) < 350.0d) {
                matches = false;
            }
            return matches;
        }
        return false;
    }

    @Override
    public final int count() {
        return 5;
    }

    @Override
    public final int getType() {
        return 312;
    }
}
