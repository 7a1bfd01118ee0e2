/*
 * A feed with no content: it fetches one empty list, always reports itself loaded, has an empty
 * feed name, and has no state to reset.
 */
package app.homefeed2;

import io.reactivex.Observable;

import com.evsanor.dravino.android.core.Service;

import feed.items.FeedItem;

import java.util.ArrayList;
import java.util.List;

public final class EmptyFeed extends HomeFeedBase {

    public EmptyFeed(Service service) {
        super(service);
    }

    @Override
    public final String getFeedName() {
        return "";
    }

    @Override
    public final Observable<List<FeedItem>> fetchItems() {
        return Observable.just(new ArrayList<>());
    }

    @Override
    public final boolean isLoaded() {
        return true;
    }

    @Override
    public final void resetState() {

    }
}
