/*
 * Handles the list a filter load produced and writes the outcome into NewspaperFilterCache's cache
 * before telling the caller. If the list is the very placeholder instance given at construction,
 * no fresh list was fetched, and the prior cache entry is put back. Otherwise the list, possibly
 * with local titles promoted, becomes a Success derived from the prior state, which is cached and
 * passed to the callback. Afterwards, a reload flagged while this load ran is handed back to
 * load() with the same callback.
 */
package app.catalog2;

import com.evsanor.dravino.android.core.catalog.Publication2;
import com.evsanor.dravino.android.core.catalog.NewspaperFilter;
import com.evsanor.dravino.android.core.catalog.NewspaperFilterFactory;
import com.evsanor.dravino.android.publications.model.PubHubConfiguration;
import com.evsanor.dravino.android.publications.model.Type;

import hotspot.HotspotManager;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import app.access.Resource;

import java.util.List;

public final class CacheUpdater extends Lambda implements Function1 {
    public final NewspaperFilterCache service;
    public final NewspaperFilter filter;
    public final List<Publication2> results;
    public final Resource<List<Publication2>> previous;
    public final boolean refresh;
    public final Function1<Resource<List<? extends Publication2>>, Unit> callback;

    public CacheUpdater(
            final NewspaperFilterCache service,
            final NewspaperFilter filter,
            final List results,
            final Resource previous,
            final Function1 callback) {
        super(1);
        this.service = service;
        this.filter = filter;
        this.results = results;
        this.previous = previous;
        this.refresh = false;
        this.callback = callback;
    }

    @Override
    public final Object invoke(Object param1Object) {
        List result = (List) param1Object;
        // A filter with no entry in pendingReloads counts as not pending. The flag is read before
        // the cache entry below is overwritten.
        Boolean pending = this.service.pendingReloads.get(this.filter);
        boolean reloadPending = pending == null ? Boolean.FALSE : pending;
        // This compares references, not contents. Only the exact list FilterLoader emits for its
        // cached path matches, so a fetched list with equal contents is still treated as new.
        if (result == this.results) {
            // The cached list was reused, so the previous state is restored.
            this.service.cache.put(this.filter, this.previous);
            if (this.refresh) {
                this.callback.invoke(Resource.toError(this.previous, "", true, null, false, 12, null));
            }
        } else {
            // Local titles are promoted only for magazine filters when top magazines promote
            // locals, or newspaper filters when top newspapers do. The geo country code is passed;
            // a null hotspotManager passes null.
            if (filter.publicationType == Publication2.PublicationType.Magazine
                    && PubHubConfiguration.Companion.isPromoteLocals(Type.TopMagazines) || filter.publicationType
                    == Publication2.PublicationType.Newspaper
                    && PubHubConfiguration.Companion.isPromoteLocals(Type.TopNewspapers)) {
                Intrinsics.checkNotNull(result);
                HotspotManager hotspotManager = this.service.hotspotManager;
                result = NewspaperFilterFactory.promoteLocals(result,
                        hotspotManager != null ? app.di.AppContainer.getExistingInstance().getGeoService().geoLocation.countryCode : null);
            }
            Resource<List<Publication2>> previous = this.previous;
            Intrinsics.checkNotNull(result);
            // The Success is built from the previous state by toSuccess. It is cached before the
            // callback runs, so a callback that reads the cache sees the new data.
            Resource.Success success = Resource.toSuccess(previous, result, false, 2, null);
            this.service.cache.put(this.filter, success);
            this.callback.invoke(success);
        }
        // The flag is removed before calling load() so it does not linger. load() then decides
        // from the entry just written whether to fetch again.
        if (reloadPending) {
            this.service.pendingReloads.remove(this.filter);
            this.service.load(this.filter, (Function1) this.callback);
        }
        return Unit.INSTANCE;
    }
}
