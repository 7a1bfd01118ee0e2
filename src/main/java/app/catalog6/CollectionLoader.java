package app.catalog6;

import app.access.NetworkUtils;
import com.google.gson.JsonObject;
import com.evsanor.dravino.android.core.Service;
import app.homefeed2.HomeFeedSource;
import app.homefeed2.HomeFeedThumbnailTask;

import java.util.List;
import java.util.Objects;

/**
 * Mode 0 sends a collections body for the page set id it receives; any other mode adds thumbnails
 * to home feed items.
 */
public final class CollectionLoader implements iq.i_2 {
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
        fq.p_2 m;
        switch (this.mode) {
            case 0:
                // The incoming value is the page set id; first and second must be the service and
                // the JSON body.
                return PageSetApi.postCollections((String) obj, (Service) this.first, (JsonObject) this.second);
            default:
                HomeFeedSource homeFeedSource = (HomeFeedSource) this.first;
                // second holds the page break info handed to the thumbnail task.
                List pageBreakInfo = (List) this.second;
                List list = (List) obj;
                // Fails fast on a missing source before the connection is checked.
                Objects.requireNonNull(homeFeedSource);
                // Without a connection the items are emitted as they are
                if (!NetworkUtils.isConnected()) {
                    m = fq.p_2.m(list);
                } else {
                    m = new rq.p_2<>(new HomeFeedThumbnailTask(homeFeedSource, pageBreakInfo, list)).s(gq.a_2.a());
                }
                return m;
        }
    }
}
