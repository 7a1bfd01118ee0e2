/*
 * Callable that handles each article item in a bookmarks result that has no layoutRef. It picks a
 * best-fit page image region through the feed's layoutManager, stores it as layoutRef and starts a
 * Glide preload of its URL. It then returns the flow blocks it was given.
 */
package app.homefeed2;

import com.bumptech.glide.Glide;

import java.util.List;
import java.util.concurrent.Callable;

import app.article.views.ArticleLayoutHelper;
import app.di.AppContainer;
import app.images.ImageUrls;
import app.issue.Article;
import app.issue.ImageRegion;
import feed.items.ArticleItem;
import feed.items.FeedItem;

public final class LayoutThumbnailLoader implements Callable {

    public final List result;
    public final BookmarksFeed owner;
    public final List flowBlocks;

    public LayoutThumbnailLoader(List result, BookmarksFeed owner, List flowBlocks) {
        this.result = result;
        this.owner = owner;
        this.flowBlocks = flowBlocks;
    }

    @Override
    public final Object call() {
        List items = result;
        BookmarksFeed feed = owner;
        List results = flowBlocks;

        for (FeedItem it : (List<FeedItem>) items) {
            if (it instanceof ArticleItem) {
                Article article = ((ArticleItem) it).article;
                // Articles that already have a layoutRef are skipped, so another run does not
                // repeat lookups or preloads.
                if (article.layoutRef != null)
                    continue;

                ArticleLayoutHelper helper = feed.layoutManager;

                ImageRegion ref = helper.findBestFitPage(article);
                if (ref != null) {
                    article.layoutRef = ref;

                    // preload fetches the image into Glide's cache using the app context rather
                    // than a screen's.
                    Glide.with(AppContainer.getExistingInstance().appContext).load(ImageUrls.toUrl(ref)).preload();
                }
            }
        }
        return results;
    }
}
