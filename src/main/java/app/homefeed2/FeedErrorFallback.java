/*
 * Error fallback for the cached home feed read: it drops the in-memory next token and the saved
 * home feed token, then loads the feed again with the original direction, token and refresh flag.
 */
package app.homefeed2;

import app.di.AppContainer;
import io.reactivex.functions.Function;

public final class FeedErrorFallback implements Function {
    public final HomeFeedSource source;
    public final int direction;
    public final String token;
    public final boolean refresh;

    public FeedErrorFallback(HomeFeedSource source, int direction, String token, boolean refresh) {
        this.source = source;
        this.direction = direction;
        this.token = token;
        this.refresh = refresh;
    }

    @Override
    public final Object apply(Object o) {
        HomeFeedSource homeFeedSource = this.source;
        homeFeedSource.nextToken = null;
        AppContainer.getExistingInstance().getUserSettings().setHomeFeedToken(null);
        return homeFeedSource.loadFeed(this.direction, this.token, this.refresh);
    }
}
