package app.homefeed2;

import io.reactivex.Observable;

import com.evsanor.dravino.android.core.Service;

import feed.items.FeedItem;

import java.util.List;

/**
 * Server-backed feeds, which must also implement a second fetch entry point, fetchPreviousItems.
 */
public abstract class RemoteFeedBase extends HomeFeedBase {
    public RemoteFeedBase(Service service) {
        super(service);
    }

    abstract public Observable<List<FeedItem>> fetchPreviousItems();
}
