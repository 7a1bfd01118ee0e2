package app.catalog6;

import com.evsanor.dravino.android.core.Service;

import app.config.BundleFetcher;

public final class ServiceRequests {
    public static final io.reactivex.Single fetchCatalog(Service service) {
        // Builds the catalog fetch for the given service through BundleFetcher.
        BundleFetcher fetcher = new BundleFetcher(service, 1);
        return new io.reactivex.internal.operators.single.SingleFromCallable<>(fetcher).subscribeOn(io.reactivex.schedulers.Schedulers.io());
    }

    /** The service's bundles, fetched on the io pool (the same request as fetchCatalog). */
    public static final io.reactivex.Single forService(Service service) {
        return fetchCatalog(service);
    }
}
