/*
 * Pages the "topnews" home feed forward and backward using a next and a previous token, and keeps
 * pages in local JSON cache files. Online, the first load with no items yet uses the token saved
 * in preferences; FeedResponseHandler then resets or falls back to the cache. Later loads fetch
 * pages of 20 through fetchPage. Offline, loads read the cache through fetchFallback. Pages passed
 * to notifyCallback are merged into one of two cache files, chosen by cache type, in front of or
 * behind the cached items.
 */
package app.homefeed2;

import com.google.gson.JsonNull;
import com.google.gson.JsonArray;
import com.google.gson.JsonParser;
import com.evsanor.dravino.android.reading.nativeflow.model.HomeFeedSection;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;

import app.catalog6.HomeFeedApi;
import app.catalog6.CollectionLoader;
import app.session.AppSession;
import app.di.AppContainer;
import app.category.Injection;
import io.reactivex.internal.operators.observable.ObservableOnErrorReturn;
import app.io.FileIo;
import io.reactivex.internal.operators.mixed.SingleFlatMapObservable;
import feed.items.FeedItem;
import app.article.views.ArticleLayoutHelper;
import logging.AppLog;
import io.reactivex.Observable;
import io.reactivex.Single;
import app.access.NetworkUtils;
import io.reactivex.schedulers.Schedulers;

public final class HomeFeedSource extends RemoteFeedBase {
    public static final int DEFAULT_PAGE = 0;
    /**
     * Returned by isLoaded while online; FeedResponseHandler sets it and resetState clears it.
     */
    public boolean forceRefresh;
    public ArticleLayoutHelper pagingState;
    public String previousToken;
    /**
     * Used by fetchItems for direction 1; previousToken serves fetchPreviousItems for direction
     * -1. FeedResponseHandler sets it to the saved token, while FeedErrorFallback and resetState
     * clear it.
     */
    public String nextToken;
    public HomeFeedSection topSection;
    public HomeFeedSection bottomSection;
    public HomeFeedSection initialSection;
    /**
     * Read only by isLoaded, and only while offline.
     */
    public boolean wasOffline;
    public String feedId;

    /**
     * Default request parameters, with "comment" set to "LatestByAll"; createParams builds a new
     * map each time.
     */
    public static final class QueryParams extends HashMap<String, String> {
        public QueryParams() {
            put("comment", "LatestByAll");
        }
    }

    public HomeFeedSource(String feedId) {
        super(AppSession.getService());
        this.feedId = feedId;
        // Fails with NullPointerException before injection if no container exists.
        Objects.requireNonNull(AppContainer.getExistingInstance());
        Injection.component.inject(this);
    }

    /**
     * Cache type 0 selects "homefeed_cache" and any other value "related_stories_cache". The
     * existing array is read, merged with the new items, and the file is rewritten as a whole.
     */
    public final void writeCache(JsonArray jsonArray, int direction, int cacheType) throws IOException {
        String str;
        if (cacheType == 0) {
            str = "homefeed_cache";
        } else {
            str = "related_stories_cache";
        }
        FileInputStream fileInputStream = null;
        try {
            // A missing file makes openFileInput throw; the error is logged and the new items are
            // written alone.
            fileInputStream = AppContainer.getExistingInstance().appContext.openFileInput(str);
        } catch (Exception e11) {
            AppLog.error(e11);
        }
        JsonArray jsonArray2 = new JsonArray();
        if (fileInputStream != null) {
            StringBuilder sbJ = FileIo.readAll(fileInputStream);
            // The file must hold a JSON array, or getAsJsonArray throws.
            JsonArray asJsonArray = new JsonParser().parse(sbJ.toString()).getAsJsonArray();
            // Direction 1 puts the new items after the cached ones, any other before them.
            if (direction == 1) {
                asJsonArray.addAll(jsonArray);
            } else {
                jsonArray2 = new JsonArray();
                jsonArray2.addAll(jsonArray);
            }
            // E.g. cached [A,B] and new [C]: direction 1 gives [A,B,C]; any other direction gives
            // [C,A,B].
            jsonArray2.addAll(asJsonArray);
        } else {
            jsonArray2.addAll(jsonArray);
        }
        // Mode 0 replaces the file's previous content with the merged array.
        FileOutputStream fileOutputStreamOpenFileOutput = AppContainer.getExistingInstance().appContext.openFileOutput(str, 0);
        fileOutputStreamOpenFileOutput.write(jsonArray2.toString().getBytes());
        fileOutputStreamOpenFileOutput.close();
    }

    @Override
    public final Observable<List<FeedItem>> fetchItems() {
        // Forward load from nextToken with refresh off; nextToken is null before any token is
        // known.
        return loadFeed(1, this.nextToken, false);
    }

    @Override
    public final Observable<List<FeedItem>> fetchPreviousItems() {
        return loadFeed(-1, this.previousToken, false);
    }

    @Override
    public final String getFeedName() {
        return "topnews";
    }

    @Override
    public final boolean isLoaded() {
        if (!NetworkUtils.isConnected() && this.wasOffline) {
            return true;
        }
        return this.forceRefresh;
    }

    @Override
    public final Observable<List<FeedItem>> prepareItems(List<FeedItem> list) {
        // Runs the base preparation, then CollectionLoader with the original list.
        return super.prepareItems(list).flatMap(new CollectionLoader(this, list, 1));
    }

    @Override
    public final void resetState() {
        // feedId, wasOffline and pagingState survive a reset.
        this.topSection = null;
        this.bottomSection = null;
        this.initialSection = null;
        this.nextToken = null;
        this.previousToken = null;
        this.forceRefresh = false;
    }

    /**
     * Offline goes straight to the cache. Online with no items and a saved token, that token is
     * checked first. Otherwise a normal page is fetched.
     */
    public final Observable<List<FeedItem>> loadFeed(int direction, String token, boolean refresh) {
        if (!NetworkUtils.isConnected()) {
            return fetchFallback(direction);
        }
        if (this.items.isEmpty()) {
            // Null means no token was saved, which falls through to fetchPage.
            String str = AppContainer.getExistingInstance().getUserSettings().preferences.getString("last_home_feed_token", null);
            if (str != null) {
                // Errors become JsonNull so that FeedResponseHandler, not the subscriber, handles
                // a failed check.
                return HomeFeedApi.fetchHomeFeedItems(direction, str, this.feedId, 0, refresh).subscribeOn(Schedulers.io()).observeOn(Schedulers.computation()).onErrorReturn(error -> JsonNull.INSTANCE).flatMapObservable(new FeedResponseHandler(this, direction, refresh, str, token));
            }
        }
        return fetchPage(direction, token, refresh);
    }

    public final Observable<List<FeedItem>> fetchPage(int direction, String token, boolean refresh) {
        // The request is cached, so re-subscription reuses one response; it runs on io, mapping by
        // HomeFeedPageMapper on computation, and any error is turned into ErrorFallback's result.
        return new ObservableOnErrorReturn(new SingleFlatMapObservable(HomeFeedApi.fetchHomeFeedItems(direction, token, this.feedId, 20, refresh).cache().subscribeOn(Schedulers.io()).observeOn(Schedulers.computation()), new HomeFeedPageMapper(this, direction)), new ErrorFallback(this, direction));
    }

    public final Observable<List<FeedItem>> fetchFallback(int direction) {
        // Reads through CachedHomeFeedLoader off the caller's thread, then maps the result with
        // RelatedStoriesMapper for the given direction.
        return Single.fromCallable(CachedHomeFeedLoader.INSTANCE).observeOn(Schedulers.computation()).flatMapObservable(new RelatedStoriesMapper(this, direction));
    }

    @Override
    public final void notifyCallback(JsonArray jsonArray, int direction, int cacheType) {
        try {
            // An IOException from reading or writing the file is logged, so the stream calling
            // this continues.
            writeCache(jsonArray, direction, cacheType);
        } catch (IOException e11) {
            AppLog.error(e11);
        }
    }

    @Override
    public final HashMap<String, String> createParams() {
        return new QueryParams();
    }
}
