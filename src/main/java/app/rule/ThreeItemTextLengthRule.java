/*
 * Rule with count 3 and type 302 that matches when there are at least three articles and the first
 * article's title is at least 90 characters long.
 */
package app.rule;

import app.filters.CatalogFilter;
import app.issue.TextBlock;
import feed.items.ArticleItem;
import feed.items.FeedItem;
import kotlin.collections.CollectionsKt;

import java.util.List;

public final class ThreeItemTextLengthRule implements CatalogFilter {
    @Override
    public final boolean matches(List<? extends FeedItem> list) {
        boolean matches = true;
        List<ArticleItem> articles = CollectionsKt.filterIsInstance(list, ArticleItem.class);
        int itemCount = articles.size();
        if (itemCount >= 3) {
            int firstTitleLength = 0;
            TextBlock firstTitle = articles.get(0).article.getTitle(true);
            // A null title block or title text leaves the length at 0, which fails the 90 check.
            if (firstTitle != null) {
                String firstTitleText = firstTitle.text;
                if (firstTitleText != null) {
                    firstTitleLength = firstTitleText.length();
                }
            }
            // Only the title is measured here; unlike the weighted rules, no excerpt length is
            // added.
            if (firstTitleLength < 90) {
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
        return 302;
    }
}
