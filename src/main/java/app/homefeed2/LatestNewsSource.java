/*
 * Pages the latest-news feed 18 articles at a time, passing a token that the response parser
 * replaces with each page's last token. A null or empty page marks the feed exhausted and adds a
 * closing divider. isLoaded reports that flag, and resetState starts over from an empty token.
 */
package app.homefeed2;

import com.evsanor.dravino.android.core.Service;
import com.evsanor.dravino.android.core.net.ApiRequest;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.internal.operators.mixed.SingleFlatMapObservable;
import feed.items.DividerItem;
import feed.items.FeedItem;
import app.books.remote.ResultAdapter;
import io.reactivex.Observable;
import io.reactivex.Single;
import requests.LatestNewsRequest;
import kotlin.jvm.internal.Intrinsics;
import io.reactivex.schedulers.Schedulers;

public final class LatestNewsSource extends HomeFeedBase {
    /**
     * Set by emptyFeed and cleared by resetState; it is the whole isLoaded answer.
     */
    public boolean exhausted;
    public final LatestNewsRequest latestNewsRequest = new LatestNewsRequest();
    /**
     * Empty on the first request and after a reset; ItemsResponseParser replaces it from meta
     * "lastToken".
     */
    public String token = "";

    public LatestNewsSource(Service service) {
        super(service);
    }

    /**
     * Static so the parser can end the feed; e.g. an empty "items" array yields a list holding one
     * DividerItem.
     */
    public static final Observable emptyFeed(LatestNewsSource latestNewsSource) {
        latestNewsSource.exhausted = true;
        ArrayList arrayList = new ArrayList();
        arrayList.add(new DividerItem());
        return Observable.just(arrayList);
    }

    @Override
    public final Observable<List<FeedItem>> fetchItems() {
        LatestNewsRequest latestNewsRequest = this.latestNewsRequest;
        Service service = this.service;
        Intrinsics.checkNotNullExpressionValue(service, "mService");
        String token = this.token;
        latestNewsRequest.getClass();
        ApiRequest request = new ApiRequest(service, "v1/publications/feed/latest-news");
        request.put("token", token);
        request.put("limit", "18");
        request.put("articleFields", String.valueOf(3439));
        // The cached Single replays one response to every subscriber; parsing runs on the
        // computation scheduler.
        Single singleU = request.execute().cache().observeOn(Schedulers.computation());
        ItemsResponseParser successMapper = new ItemsResponseParser(this);
        // Successful responses reach ItemsResponseParser through ResultAdapter.
        return new SingleFlatMapObservable(singleU, new ResultAdapter(successMapper, 4));
    }

    @Override
    public final String getFeedName() {
        return "bookmarks";
    }

    @Override
    public final boolean isLoaded() {
        return this.exhausted;
    }

    @Override
    public final void resetState() {
        // Clears both, so the next fetch starts from the first page again.
        this.exhausted = false;
        this.token = "";
    }
}
