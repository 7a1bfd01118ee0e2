package app.homefeed2;

import com.bumptech.glide.Glide;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.functions.Function;

import java.util.List;

import app.access.NetworkUtils;
import app.di.AppContainer;
import app.images.ImageUrls;
import app.issue.Article;
import app.issue.ImageRegion;
import feed.items.ArticleItem;
import feed.items.FeedItem;

/**
 * Category-feed counterpart of BookmarksFlowMapper and ProfileFeedMapper. Offline, the flow blocks
 * pass straight through. Online, a deferred step first gives each article of the raw items that
 * has no page its best-fit page and preloads that image, then emits the same blocks.
 */
public final class CategoryHeaderMapper implements Function {

    public final CategoryFeed feed;
    public final List articles;

    public CategoryHeaderMapper(CategoryFeed feed, List articles) {
        this.feed = feed;
        this.articles = articles;
    }

    @Override
    public final Object apply(Object o) {
        final List flowBlocks = (List) o;
        if (!NetworkUtils.isConnected()) {
            return Observable.just(flowBlocks);
        }
        return Observable.fromCallable(() -> {
            for (FeedItem it : (List<FeedItem>) articles) {
                if (it instanceof ArticleItem) {
                    Article article = ((ArticleItem) it).article;
                    // Articles with a page are skipped; a null lookup leaves them for a later run.
                    if (article.layoutRef == null) {
                        ImageRegion ref = feed.layoutManager.findBestFitPage(article);
                        if (ref != null) {
                            article.layoutRef = ref;
                            Glide.with(AppContainer.getExistingInstance().appContext).load(ImageUrls.toUrl(ref)).preload();
                        }
                    }
                }
            }
            return flowBlocks;
        }).subscribeOn(Schedulers.io());
    }
}
