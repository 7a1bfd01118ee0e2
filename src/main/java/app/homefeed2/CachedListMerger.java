/*
 * RxJava function that receives a list of feed items and emits it as an Observable. While offline
 * the list is emitted at once; online, a ThumbnailPrefetchTask first assigns page regions and
 * preloads images for the captured items.
 */
package app.homefeed2;

import java.util.List;

import io.reactivex.functions.Function;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import app.access.NetworkUtils;

public final class CachedListMerger implements Function {
    public final CategoryFeed feed;
    public final List items;

    public CachedListMerger(CategoryFeed feed, List items) {
        this.feed = feed;
        this.items = items;
    }

    @Override
    public final Object apply(Object o) {
        List list = (List) o;
        this.feed.getClass();
        if (!NetworkUtils.isConnected()) {
            return Observable.just(list);
        }
        // The prefetch Callable runs on the main thread and emits the received list, not the
        // captured items.
        return Observable.fromCallable(new ThumbnailPrefetchTask(this.feed, this.items, list)).subscribeOn(AndroidSchedulers.mainThread());
    }
}
