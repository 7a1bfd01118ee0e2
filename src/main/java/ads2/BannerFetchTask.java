/*
 * Fetches ad unit definitions from the server and publishes them grouped by placement. call sends
 * a "get-google-ads-banners" request carrying screen-size XML. An XmlStartListener adds a unit to
 * a list for each googleAds/banner element in the response. The list is then grouped by placement,
 * the map is pushed into the repository's cache subject, and the flat list is returned.
 */
package ads2;

import com.evsanor.dravino.android.core.Service;

import app.catalog6.PlasticBagFeed;
import app.catalog6.ServerRequest;
import app.issue.XmlStartListener;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.concurrent.Callable;
import kotlin.jvm.internal.Intrinsics;
import timber.log.Timber;
import io.reactivex.subjects.BehaviorSubject;

public final class BannerFetchTask implements Callable {
    public final Service service;
    public final AdsRepository repository;

    public BannerFetchTask(Service service, AdsRepository adsRepository) {
        this.service = service;
        this.repository = adsRepository;
    }

    @Override
    public final Object call() {
        Service service = this.service;
        AdsRepository repository = this.repository;
        Intrinsics.checkNotNullParameter(service, "$service");
        Intrinsics.checkNotNullParameter(repository, "this$0");
        ServerRequest serverRequest = new ServerRequest("get-google-ads-banners", false);
        serverRequest.extraXml = PlasticBagFeed.buildScreenSizeXml();
        final ArrayList<AdUnit> list = new ArrayList<>();
        // The listener is attached before the request is sent, so it is in place to fill the list
        // while the response is handled.
        serverRequest.responseElement.getChild("googleAds").getChild("banner").setStartElementListener(new XmlStartListener(list, 1));
        try {
            // Failures are only logged. cache.onNext then still receives whatever was parsed, possibly
            // an empty map.
            serverRequest.sendWithDefaultTimeout(service, null);
        } catch (Exception e) {
            Timber.e(e);
        }
        // The cache is a BehaviorSubject, so subscribers that arrive later still get this latest
        // map.
        BehaviorSubject cache = repository.cache;
        // Group the units by placement, keeping their order.
        LinkedHashMap<Placement, List<AdUnit>> map = new LinkedHashMap<>();
        // Keys keep their first-seen order; for example, units for HOME, ARTICLE, HOME give {HOME:
        // [first, third], ARTICLE: [second]}.
        for (AdUnit unit : list) {
            Placement key = unit.placement;
            List<AdUnit> group = map.get(key);
            if (group == null) {
                group = new ArrayList<>();
                map.put(key, group);
            }
            group.add(unit);
        }
        cache.onNext(map);
        return list;
    }
}
