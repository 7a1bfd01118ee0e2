/*
 * Provides reactive lookups for a service's image and thumbnail server URLs and for the client
 * config. Each lookup is passed through a request transformer keyed by its request name, and the
 * URL lookups run their callable on the io scheduler. Failed URL lookups fall back to URLs from
 * string resources, and each thumbnail URL picked is also pushed to baseUrl.
 */
package app.catalog6;

import com.google.gson.JsonElement;
import com.evsanor.dravino.android.core.Service;
import com.evsanor.dravino.android.core.net.LocaleFormatter;

import app.requests.RequestTransformers;
import app.session.AppSession;

import java.util.List;

public final class ImageUrlRepository {

    public static final ImageUrlRepository NONE = null;

    /**
     * Holds the latest picked thumbnail URL and starts as the empty string until
     * RandomStringPicker emits one.
     */
    public static final io.reactivex.subjects.BehaviorSubject<String> baseUrl = io.reactivex.subjects.BehaviorSubject.createDefault("");

    /**
     * A one-element fallback thumbnail URL list, read from a resource when the class loads, so the
     * app container must already exist at that point.
     */
    public static final List<String> imageHosts =
            kotlin.collections.CollectionsKt.listOf(app.di.AppContainer.getExistingInstance().appContext.getString(com.evsanor.eldoradonewstimes.android.R.string.catalog_thumbnail_fallback_url));

    public static final io.reactivex.Single<String> imageUrls(Service service) {
        // A null service still builds a key, "null/getImagesUrls", because string concatenation
        // writes null as text.
        return io.reactivex.Single.fromCallable(new ResourceCallable(service, 0))
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .onErrorReturnItem(app.di.AppContainer.getExistingInstance().appContext.getString(com.evsanor.eldoradonewstimes.android.R.string.catalog_images_fallback_url))
                .compose(RequestTransformers.forRequest((service != null ? service.getName() : null) + "/getImagesUrls"));
    }

    public static final io.reactivex.Single<String> thumbnailUrls(Service service) {
        // On error, the one-element imageHosts list stands in for the server list, so the random
        // pick below gets that URL.
        io.reactivex.Single handoff = io.reactivex.Single.fromCallable(new DataCallable(service, 0))
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .onErrorReturnItem(imageHosts)
                .compose(RequestTransformers.forRequest((service != null ? service.getName() : null) + "/getThumbnailUrls"));

        // Pick one of the returned URLs at random.
        return handoff.map(new ParameterizedFunction(RandomStringPicker.INSTANCE, 0));
    }

    /** One thumbnail server URL for the service, as thumbnailUrls gives it (payment screens). */
    public static final io.reactivex.Single<String> loadThumbnailUrl(Service service) {
        return thumbnailUrls(service);
    }

    /** One thumbnail server URL for the service, for the bundle thumbnails of the premium info. */
    public static final io.reactivex.Single<String> fetchBundleThumbnailUrl(Service service) {
        return thumbnailUrls(service);
    }

    public static final io.reactivex.Single<JsonElement> clientConfig() {
        // The config request is keyed by its own path, v1/clientconfig.
        return new LocaleFormatter(AppSession.getInstance(), "v1/clientconfig").toSingle()
                .compose(RequestTransformers.forRequest("v1/clientconfig"));
    }
}
