/*
 * Turns an error in a home feed stream into a fallback list after logging it under the
 * HomeFeedProvider tag.
 */
package app.homefeed2;

import timber.log.Timber;
import io.reactivex.functions.Function;

import feed.items.DividerItem;
import feed.items.FeedItem;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public final class ErrorFallback implements Function<Throwable, List<FeedItem>> {

    public final HomeFeedSource feed;
    public final int mode;

    public ErrorFallback(HomeFeedSource feed, int mode) {
        this.feed = feed;
        this.mode = mode;
    }

    @Override
    public List<FeedItem> apply(Throwable throwable) {
        Objects.requireNonNull(feed);
        Timber.Forest log = Timber.Forest;
        log.tag("HomeFeedProvider");
        log.e(throwable);
        // Mode 1 also marks the feed for a forced refresh; other modes only log.
        if (mode == 1) {
            feed.forceRefresh = true;
        }
        // The returned list holds a single divider item in place of any content.
        List<FeedItem> fallback = new ArrayList<>();
        fallback.add(new DividerItem());
        return fallback;
    }
}
