/*
 * Tests a feed for type 414, which needs at least three articles: the first two untitled and
 * text-heavy, the third titled. Only ArticleItem entries count, so the indices are positions among
 * articles and any other feed items are skipped. getType and count return the constants set in the
 * constructor.
 */
package app.rules;

import android.content.Context;

import app.filters.CatalogFilter;
import app.issue.TextBlock;

import feed.items.ArticleItem;
import feed.items.FeedItem;

import kotlin.collections.CollectionsKt;

import java.util.List;

public final class ArticleTextRule implements CatalogFilter {
    public final int type;
    public final int count;

    public ArticleTextRule(Context context) {
        type = 414;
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

        // The size test runs first, so the get calls below never run past a shorter list.
        if (articles.size() >= count &&
            articles.get(0).article.title == null
        ) {
            TextBlock lead = articles.get(0).article.getLeadBlock(true);
            // A missing lead block or lead text counts as length 0, so the threshold fails instead
            // of throwing.
            var leadLength = lead != null && lead.text != null ? lead.text.length() : 0;

            // For example a first article with a 60-character lead and a 350-character abstract
            // passes both tests, while 59 or 349 fails.
            if (leadLength >= 60) {
                String abstractText = articles.get(0).article.getAbstract();
                var absLength = abstractText != null ? abstractText.length() : 0;
                if (absLength >= 350) {
                    // Only the second article's title and abstract are checked, never its lead.
                    if (articles.get(1).article.title == null) {
                        abstractText = articles.get(1).article.getAbstract();
                        absLength = abstractText != null ? abstractText.length() : 0;
                        if (absLength >= 350) {
                            if (articles.get(2).article.title != null) {
                                return true;
                            }
                        }
                    }
                }
            }
        }

        return false;
    }
}
