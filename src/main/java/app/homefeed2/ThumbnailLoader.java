/*
 * Callable run by ProfileFeedMapper for each article item of a profile feed that lacks a
 * layoutRef. It asks the feed's layoutManager for the best-fit page region, stores it and starts a
 * Glide preload of its image. It then returns the flow blocks it was given, unchanged.
 */
package app.homefeed2;

import com.bumptech.glide.Glide;

import java.util.List;
import java.util.Objects;
import java.util.concurrent.Callable;

import app.di.AppContainer;
import app.images.ImageUrls;
import app.issue.Article;
import app.issue.ImageRegion;
import feed.items.ArticleItem;
import feed.items.FeedItem;

public final class ThumbnailLoader implements Callable {

    public final SocialProfileFeed feed;
    public final List articles;
    public final List result;

    public ThumbnailLoader(SocialProfileFeed b, List c, List d) {
        this.feed = b;
        this.articles = c;
        this.result = d;
    }

    @Override
    public final Object call() {
        SocialProfileFeed b = this.feed;
        List c = this.articles;
        List d = this.result;
        Objects.requireNonNull(b);

        for (FeedItem it : (List<FeedItem>) c) {
            if (it instanceof ArticleItem) {
                Article article = ((ArticleItem) it).article;
                // Articles with a region already are skipped, so only new articles cost a lookup
                // and a preload.
                if (article.layoutRef == null) {
                    ImageRegion ref = b.layoutManager.findBestFitPage(article);
                    if (ref != null) {
                        article.layoutRef = ref;
                        Glide.with(AppContainer.getExistingInstance().appContext).load(ImageUrls.toUrl(ref)).preload();
                    }
                }
            }
        }

        return d;
    }
}
