/*
 * Callable that gives each article item without a layout region the best fitting page region from
 * the category feed's layout manager and starts a Glide preload of that region's image. It returns
 * the result list it was built with, not the items it walked.
 */
package app.homefeed2;

import com.bumptech.glide.Glide;
import java.util.List;
import java.util.concurrent.Callable;

import app.di.AppContainer;
import images.RegionImages;
import app.issue.Article;
import app.issue.ImageRegion;
import feed.items.ArticleItem;
import feed.items.FeedItem;

public final class ThumbnailPrefetchTask implements Callable {
    public final CategoryFeed feed;
    public final List items;
    public final List result;

    public ThumbnailPrefetchTask(CategoryFeed feed, List items, List result) {
        this.feed = feed;
        this.items = items;
        this.result = result;
    }

    @Override
    public final Object call() {
        CategoryFeed categoryFeed = this.feed;
        categoryFeed.getClass();
        for (FeedItem feedItem : (List<FeedItem>) this.items) {
            if (feedItem instanceof ArticleItem) {
                Article article = ((ArticleItem) feedItem).article;
                // Articles that already have a region are skipped, so repeated runs neither
                // replace regions nor preload them again.
                if (article.layoutRef == null) {
                    ImageRegion pageRegionFor = categoryFeed.layoutManager.findBestFitPage(article);
                    // With no fitting region the article stays without one and is tried again on
                    // the next run.
                    if (pageRegionFor != null) {
                        article.layoutRef = pageRegionFor;
                        Glide.with(AppContainer.getExistingInstance().appContext).load(RegionImages.toLoadModel(pageRegionFor)).preload();
                    }
                }
            }
        }
        return this.result;
    }
}
