package app.homefeed2;

import java.util.List;

import app.access.NetworkUtils;
import feed.items.FeedItem;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * Offline, the flow blocks are emitted as they are. Online, a deferred LayoutThumbnailLoader
 * assigns article layout pages first and then emits the same blocks.
 */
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
        fq.p_2 observable;

        List flowBlocks = (List) o;
        if (!NetworkUtils.isConnected()) {
            observable = fq.p_2.m(flowBlocks);
        } else {
            List<FeedItem> result = this.result;
            BookmarksFeed feed = this.owner;
            observable = fq.p_2.k(new LayoutThumbnailLoader(result, feed, flowBlocks)).s(gq.a_2.a());
        }
        return observable;
    }
}
