/*
 * RxJava Function with two behaviours picked by mode, each using the two stored objects. Mode 0
 * PUTs a collections body for the page set id it receives. Any other mode prepares home feed
 * items.
 */
package app.catalog6;

import app.access.NetworkUtils;
import com.google.gson.JsonObject;
import com.evsanor.dravino.android.core.Service;
import app.homefeed2.HomeFeedSource;
import app.homefeed2.HomeFeedThumbnailTask;

import java.util.List;
import java.util.Objects;

public final class CollectionLoader implements io.reactivex.functions.Function {
    public final int mode;
    public final Object first;
    public final Object second;

    public CollectionLoader(Object obj, Object obj2, int i) {
        this.mode = i;
        this.first = obj;
        this.second = obj2;
    }

    @Override
    public final Object apply(Object obj) {
        io.reactivex.Observable m;
        switch (this.mode) {
            case 0:
                // Here obj is the page set id, first is the Service and second is the JsonObject
                // body, in the order PageSetApi.postCollections takes them.
                return PageSetApi.postCollections((String) obj, (Service) this.first, (JsonObject) this.second);
            default:
                HomeFeedSource homeFeedSource = (HomeFeedSource) this.first;
                List pageBreakInfo = (List) this.second;
                List list = (List) obj;
                Objects.requireNonNull(homeFeedSource);
                // Without a connection the items are emitted as they are
                if (!NetworkUtils.isConnected()) {
                    m = io.reactivex.Observable.just(list);
                } else {
                    // When connected, HomeFeedThumbnailTask runs as a callable subscribed on the
                    // Android main thread, and its result is emitted instead of the raw list. Here
                    // first is the HomeFeedSource and second is the page break list.
                    m = new io.reactivex.internal.operators.observable.ObservableFromCallable<>(new HomeFeedThumbnailTask(homeFeedSource, pageBreakInfo, list)).subscribeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
                }
                return m;
        }
    }
}
