/*
 * Profile-feed counterpart of BookmarksFlowMapper. Offline, the prepared flow blocks pass through;
 * online, a ThumbnailLoader over the feed's articles runs on the Android main thread and then
 * emits the same blocks.
 */
package app.homefeed2;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;

import java.util.List;
import java.util.Objects;

import app.access.NetworkUtils;

public final class ProfileFeedMapper implements Function {

    public final SocialProfileFeed feed;
    public final List articles;

    public ProfileFeedMapper(SocialProfileFeed b, List c) {
        this.feed = b;
        this.articles = c;
    }

    @Override
    public final Object apply(Object o) {
        SocialProfileFeed b = this.feed;
        List c = this.articles;
        List flowBlocks = (List) o;
        // The feed must be non-null; it is checked before the network test.
        Objects.requireNonNull(b);
        Observable result;
        if (!NetworkUtils.isConnected()) {
            result = Observable.just(flowBlocks);
        } else {
            result = Observable.fromCallable(new ThumbnailLoader(b, c, flowBlocks)).subscribeOn(AndroidSchedulers.mainThread());
        }
        return result;
    }
}
