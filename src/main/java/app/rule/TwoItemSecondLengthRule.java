/*
 * Rule with count 2 and type 308 that applies when there are at least two articles and the second
 * has a non-null layoutRef. It then requires the first article's title length times 1.5 plus its
 * excerpt length to reach 450.
 */
package app.rule;

import app.filters.CatalogFilter;
import app.issue.TextBlock;
import feed.items.ArticleItem;
import feed.items.FeedItem;
import kotlin.collections.CollectionsKt;

import java.util.List;

public final class TwoItemSecondLengthRule implements CatalogFilter {
    @Override
    public final boolean matches(List<? extends FeedItem> list) {
        boolean matches = true;
        List<ArticleItem> articles = CollectionsKt.filterIsInstance(list, ArticleItem.class);
        int itemCount = articles.size();
        // The layoutRef check is on the second article, while the text measured below belongs to
        // the first.
        if (itemCount >= 2 && articles.get(1).article.layoutRef != null) {
            int firstTitleLength = 0;
            TextBlock firstTitle = articles.get(0).article.getTitle(true);
            // A null title block, title text or excerpt counts as length 0.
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
            // Example: a 200-character title gives 300, so the excerpt needs 150 characters to
            // reach 450.
            if (firstTitleTextWeight + ((double) firstExcerptLength) < 450.0d) {
                matches = false;
            }
            return matches;
        }
        return false;
    }

    @Override
    public final int count() {
        return 2;
    }

    @Override
    public final int getType() {
        return 308;
    }
}
