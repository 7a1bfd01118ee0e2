/*
 * Search results feed. When the device is online and the service factory is not offline,
 * fetchItems runs a server search of 20 results at the current offset; otherwise it uses
 * ContentLoaderCallable. parseItems turns a returned array of regions into article ids, fetches
 * those articles and maps them to feed items.
 */
package app.homefeed2;

import io.reactivex.internal.operators.mixed.SingleFlatMapObservable;
import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.schedulers.Schedulers;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.evsanor.dravino.android.core.Service;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

import app.analytics2.ContentLoaderCallable;
import app.di.AppContainer;
import app.catalog6.ArticlesExtractor;
import app.catalog6.SortOrder;
import app.auth.FlowCallbacks;
import app.access.NetworkUtils;
import app.search.SearchRequests;
import y2.SearchQuery;
import feed.items.FeedItem;

public final class SearchFeed extends HomeFeedBase {

    public final SearchQuery searchParams;
    /**
     * Reported by isLoaded; resetState clears it together with offset.
     */
    public boolean hasMore;
    public int offset;
    /** Set once a search of the local full-text index has started (the offline path). */
    public boolean searchStarted;

    public SearchFeed(Service service, SearchQuery params) {
        super(service);
        searchParams = params;
    }

    @Override
    public final Single<List<FeedItem>> parseItems(JsonArray array, HashMap<String, String> params) {
        HashSet<String> regionIds = new HashSet<>();
        for (JsonElement regionJson : array) {
            JsonObject regionObj = regionJson.getAsJsonObject();

            // Entries without a RegionId, or with a JSON null one, are left unchanged and are not
            // fetched.
            if ((regionObj.get("RegionId") != null)
                    && !regionObj.get("RegionId").isJsonNull()) {

                String regionId = regionObj.get("RegionId").getAsString();

                // Each region entry gets an Id copied from its RegionId and a Type of 1, editing
                // the array's objects in place.
                regionObj.addProperty("Id", regionId);
                regionObj.addProperty("Type", Integer.valueOf(1));

                // The set drops repeated ids, so a region listed twice is requested once.
                regionIds.add(regionId);
            }
        }
        return mapItems(fetchArticles(regionIds, params)
                .observeOn(Schedulers.computation())
                .map(ArticlesExtractor.articlesExtractor));
    }

    @Override
    public final Observable<List<FeedItem>> fetchItems() {
        if (NetworkUtils.isConnected() &&
                !AppContainer.getExistingInstance().getServiceFactory().isOffline()) {
            SearchQuery params = searchParams;
            int offset = this.offset;
            // Results are sorted by relevance and observed on the computation scheduler before
            // FlowCallbacks handles them.
            Single response = SearchRequests.searchArticles(params, 20, offset, SortOrder.Relevance)
                    .onTerminateDetach()
                    .observeOn(Schedulers.computation());
            FlowCallbacks callbacks = new FlowCallbacks(this, 2);
            return new SingleFlatMapObservable<>(response, callbacks);
        }
        ContentLoaderCallable loader = new ContentLoaderCallable(this, 2);
        return Observable.fromCallable(loader);
    }

    @Override
    public final void resetState() {
        hasMore = false;
        offset = 0;
    }

    @Override
    public final HashMap<String, String> createParams() {
        // A new map on each call, so callers may change it without affecting later requests.
        return new SearchParams();
    }

    @Override
    public final String getFeedName() {
        return "search";
    }

    @Override
    public final boolean isLoaded() {
        return hasMore;
    }
}
