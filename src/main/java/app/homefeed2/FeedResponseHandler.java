/*
 * Handles the response to a home feed request made with a saved token. A JSON null response resets
 * all cached state and fetches a fresh page with an empty token. Any other response restores the
 * saved token as nextToken, marks the source for a forced refresh and serves the cached fallback.
 * If that fallback fails, FeedErrorFallback takes over.
 */
package app.homefeed2;

import com.google.gson.JsonElement;
import com.google.gson.JsonNull;

import app.di.AppContainer;
import io.reactivex.functions.Function;

public final class FeedResponseHandler implements Function {
    public final HomeFeedSource source;
    public final int direction;
    public final boolean refresh;
    public final String savedToken;
    public final String token;

    public FeedResponseHandler(HomeFeedSource source, int direction, boolean refresh, String savedToken, String token) {
        this.source = source;
        this.direction = direction;
        this.refresh = refresh;
        this.savedToken = savedToken;
        this.token = token;
    }

    @Override
    public final Object apply(Object o) {
        JsonElement jsonElement = (JsonElement) o;
        HomeFeedSource homeFeedSource = this.source;
        homeFeedSource.getClass();
        // JsonNull also arrives when the request failed, since loadFeed maps every error to
        // JsonNull.INSTANCE.
        if (jsonElement == JsonNull.INSTANCE) {
            AppContainer.getExistingInstance().appContext.deleteFile("homefeed_cache");
            AppContainer.getExistingInstance().appContext.deleteFile("related_stories_cache");
            AppContainer.getExistingInstance().getUserSettings().setHomeFeedToken("");
            homeFeedSource.items.clear();
            homeFeedSource.articles.clear();
            // Cache files, the saved token and both in-memory lists are cleared before the new
            // fetch, so the new page is not merged with old content.
            return homeFeedSource.fetchPage(this.direction, "", this.refresh);
        }
        homeFeedSource.nextToken = this.savedToken;
        // Makes HomeFeedSource.isLoaded return true while online.
        homeFeedSource.forceRefresh = true;
        return homeFeedSource.fetchFallback(this.direction).onErrorResumeNext(new FeedErrorFallback(homeFeedSource, this.direction, this.token, this.refresh));
    }
}
