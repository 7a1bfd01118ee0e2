package app.catalog6;

import com.evsanor.dravino.android.core.Service;

import app.config.BundleFetcher;

public final class ServiceRequests {
    public static final fq.v fetchCatalog(Service service) {
        // Builds the catalog fetch for the given service through BundleFetcher.
        BundleFetcher fetcher = new BundleFetcher(service, 1);
        return new sq.o_2<>(fetcher).D(br.a_2.c);
    }
}
