/*
 * Rule with count 3 and type 305 that needs at least three articles, with the first two having a
 * non-null layoutRef. It scores 1.5 times the first title's length plus the third article's
 * excerpt length against 350.
 */
package app.rule;

import app.filters.CatalogFilter;
import app.issue.TextBlock;
import feed.items.ArticleItem;
import feed.items.FeedItem;
import kotlin.collections.CollectionsKt;

import java.util.List;

public final class ThreeItemTwoLinkedRule implements CatalogFilter {
    @Override
    public final boolean matches(List<? extends FeedItem> list) {
        boolean matches = true;
        List<ArticleItem> articles = CollectionsKt.filterIsInstance(list, ArticleItem.class);
        int itemCount = articles.size();
        // Failing the size check or either layoutRef check returns false before any text is read.
        if (itemCount >= 3 && articles.get(0).article.layoutRef != null && articles.get(1).article.layoutRef != null) {
            int firstTitleLength = 0;
            TextBlock firstTitle = articles.get(0).article.getTitle(true);
            if (firstTitle != null) {
                String firstTitleText = firstTitle.text;
                if (firstTitleText != null) {
                    firstTitleLength = firstTitleText.length();
                }
            }
            // Title characters weigh one and a half times as much as excerpt characters
            double firstTitleTextWeight = 1.5d * ((double) firstTitleLength);
            // The excerpt is read from the third article, not the first.
            String thirdExcerpt = articles.get(2).article.getExcerpt();
            int thirdExcerptLength = 0;
            if (thirdExcerpt != null) {
                thirdExcerptLength = thirdExcerpt.length();
            }
            // Example: a 140-character title gives 210; a third excerpt of 140 characters reaches
            // 350 and matches, while one of 139 does not.
            if (firstTitleTextWeight + ((double) thirdExcerptLength) < 350.0d) {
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
        return 305;
    }
}
