/*
 * Fetches one monitor's articles from "TopNewsFeed/GetMonitorArticles" in pages of 20, with dir 1
 * and showSame true. Each request sends the monitor's id and the inherited pageToken.
 * ResponseMapper maps the response. Loaded state and reset come from TokenFeedSource.
 */
package app.homefeed2;

import com.evsanor.dravino.android.core.Service;
import com.evsanor.dravino.android.core.net.ApiRequest;

import java.util.List;

import feed.items.FeedItem;
import app.books.remote.ResponseMapper;
import monitors.Monitor;
import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.internal.operators.single.SingleMap;
import io.reactivex.schedulers.Schedulers;

public final class MonitorFeedSource extends TokenFeedSource {
    public Monitor monitor;

    public MonitorFeedSource(Service service, Monitor monitor) {
        super(service);
        this.monitor = monitor;
    }

    public final String monitorId() {
        // Built from the monitor's key, while the request uses its id.
        return String.valueOf(this.monitor.key);
    }

    @Override
    public final Observable<List<FeedItem>> fetchItems() {
        Service service = this.service;
        String pageToken = this.pageToken;
        long id = this.monitor.id;
        ApiRequest request = new ApiRequest(service, "TopNewsFeed/GetMonitorArticles");
        request.put("dir", "1");
        request.put("showSame", "true");
        request.put("pageSize", String.valueOf(20));
        request.put("monitor", String.valueOf(id));
        // The inherited token, "0" at first and after resetState; this method does not change it.
        request.put("token", pageToken);
        // The cached Single lets re-subscription reuse one response; mapping runs on computation.
        Single singleU = request.execute().cache().observeOn(Schedulers.computation());
        ResponseMapper responseMapper = new ResponseMapper(this, 3);
        return new io.reactivex.internal.operators.single.SingleFlatMap(singleU, responseMapper).toObservable();
    }

    @Override
    public final String getFeedName() {
        return "profile";
    }
}
