/*
 * Chooses how a bookmarks page continues after preparation. Offline, the flow blocks pass through
 * untouched; online, a LayoutThumbnailLoader attaches and preloads page images for the result's
 * articles, then emits the same blocks.
 */
package app.homefeed2;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.List;

import app.access.NetworkUtils;
import feed.items.FeedItem;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class BookmarksFlowMapper extends Lambda implements Function1 {

    public final List<FeedItem> result;
    public final BookmarksFeed owner;

    public BookmarksFlowMapper(List<? extends FeedItem> result, BookmarksFeed owner) {
        super(1);
        this.result = (List<FeedItem>) result;
        this.owner = owner;
    }

    @Override
    public final Object invoke(Object o) {
        Observable observable;

        List flowBlocks = (List) o;
        if (!NetworkUtils.isConnected()) {
            observable = Observable.just(flowBlocks);
        } else {
            List<FeedItem> result = this.result;
            BookmarksFeed feed = this.owner;
            // subscribeOn places the callable on the Android main thread, so the loader and its
            // Glide calls run there.
            observable = Observable.fromCallable(new LayoutThumbnailLoader(result, feed, flowBlocks)).subscribeOn(AndroidSchedulers.mainThread());
        }
        return observable;
    }
}
