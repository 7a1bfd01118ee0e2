/*
 * Rule with count 3 and type 304 that needs at least three articles, with the first having a
 * non-null layoutRef. It then requires the first article's weighted text, title length times 1.5
 * plus excerpt length, to reach 300.
 */
package app.rule;

import app.filters.CatalogFilter;
import app.issue.TextBlock;
import feed.items.ArticleItem;
import feed.items.FeedItem;
import kotlin.collections.CollectionsKt;

import java.util.List;

public final class ThreeItemFirstLengthRule implements CatalogFilter {
    @Override
    public final boolean matches(List<? extends FeedItem> list) {
        boolean matches = true;
        List<ArticleItem> articles = CollectionsKt.filterIsInstance(list, ArticleItem.class);
        int itemCount = articles.size();
        // If either precondition fails, the result is false regardless of text length.
        if (itemCount >= 3 && articles.get(0).article.layoutRef != null) {
            int firstTitleLength = 0;
            TextBlock firstTitle = articles.get(0).article.getTitle(true);
            // A null title block, title text or excerpt each counts as length 0.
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
            // Example: a 120-character title gives 180, so an excerpt of 120 or more characters
            // reaches 300 and matches.
            if (firstTitleTextWeight + ((double) firstExcerptLength) < 300.0d) {
                matches = false;
            }
            return matches;
        }
        return false;
    }

    @Override
    public final int count() {
        return 3;
    }

    @Override
    public final int getType() {
        return 304;
    }
}
