package app.homefeed2;

import com.evsanor.dravino.android.core.Service;
import com.evsanor.dravino.android.core.net.ApiRequest;

import java.util.List;

import feed.items.FeedItem;
import app.books.remote.ResponseMapper;
import monitors.Monitor;
import reactive.FeedObservable;
import reactive.SingleTask;
import singles.SingleMapper;
import threading.AppSchedulers;

public final class MonitorFeedSource extends TokenFeedSource {
    public Monitor monitor;

    public MonitorFeedSource(Service service, Monitor monitor) {
        super(service);
        this.monitor = monitor;
    }

    /**
     * Built from key, which is separate from the numeric id sent in requests.
     */
    public final String monitorId() {
        return String.valueOf(this.monitor.key);
    }

    /**
     * Requests 20 monitor articles forward from pageToken, sending the monitor's id rather than
     * its key.
     */
    @Override
    public final FeedObservable<List<FeedItem>> fetchItems() {
        Service service = this.service;
        String pageToken = this.pageToken;
        long id = this.monitor.id;
        ApiRequest request = new ApiRequest(service, "TopNewsFeed/GetMonitorArticles");
        request.put("dir", "1");
        request.put("showSame", "true");
        request.put("pageSize", String.valueOf(20));
        request.put("monitor", String.valueOf(id));
        request.put("token", pageToken);
        SingleTask singleU = request.execute().cache().observeOn(AppSchedulers.DEFAULT);
        ResponseMapper responseMapper = new ResponseMapper(this, 3);
        return new SingleMapper(singleU, responseMapper).toObservable();
    }

    @Override
    public final String getViewType() {
        return "profile";
    }
}
