/*
 * When resetFirst is set, puts a header card for the similar stories feed's source article at the
 * top of the loaded list; otherwise the list is left as it is.
 */
package app.homefeed2;

import io.reactivex.functions.Consumer;

import app.issue.Article;
import app.issue.HomeFeedItem;
import feed.items.ArticleItem;
import feed.items.FeedItem;

import java.util.List;
import java.util.Objects;

public final class ResetArticlesAction implements Consumer<List<FeedItem>> {
    public final SimilarStoriesFeed feed;
    public final boolean resetFirst;

    public ResetArticlesAction(SimilarStoriesFeed feed, boolean resetFirst) {
        this.feed = feed;
        this.resetFirst = resetFirst;
    }

    @Override
    public void accept(List<FeedItem> data) {
        Objects.requireNonNull(feed);
        if (resetFirst) {
            // a stripped copy of the source article is shown as the first card
            Article header = feed.article.copy();
            // The header's linked and related story lists are cleared and its similar count is set
            // to zero, so the card shows no nested content. A null list is left as it is.
            List<Article> linkedArticles = header.linkedArticles;
            if (linkedArticles != null) {
                linkedArticles.clear();
            }
            List<HomeFeedItem> homeFeedItems = header.getRelatedStoryItems();
            if (homeFeedItems != null) {
                homeFeedItems.clear();
            }
            header.similarsCount = 0;
            ArticleItem headerItem = new ArticleItem(header);
            headerItem.style = 2;
            headerItem.viewType = 101;
            // The data list must be mutable; inserting at index 0 shifts every loaded item down by
            // one.
            data.add(0, headerItem);
        }
    }
}
