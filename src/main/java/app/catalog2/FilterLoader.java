/*
 * Picks where a filter's publication list comes from, based on a boolean. True yields the
 * placeholder list given at construction. False fetches the filter's newspapers from the catalog
 * repository and sorts them with FilterResults. NewspaperFilterCache.load flat-maps its first
 * single into this, and CacheUpdater recognises the cached case by that list's identity.
 */
package app.catalog2;

import rf.CatalogRepository;
import com.evsanor.dravino.android.core.catalog.Publication2;
import com.evsanor.dravino.android.core.catalog.NewspaperFilter;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import mappers.MapperAdapter;

import java.util.List;
import io.reactivex.Single;
import io.reactivex.internal.operators.single.SingleMap;

public final class FilterLoader extends Lambda implements Function1 {
    public final List<Publication2> results;
    public final NewspaperFilterCache service;
    public final NewspaperFilter filter;

    public FilterLoader(final List<Publication2> results, final NewspaperFilterCache service, final NewspaperFilter filter) {
        super(1);
        this.results = results;
        this.service = service;
        this.filter = filter;
    }

    @Override
    public final Object invoke(Object param1Object) {
        Boolean useCached = (Boolean) param1Object;
        Intrinsics.checkNotNullParameter(useCached, "it");
        Single source;
        if (useCached) {
            // Single.just emits this exact instance. CacheUpdater compares by reference, so
            // copying or wrapping the list here would make the cached case look like a fresh
            // result.
            source = Single.just(this.results);
        } else {
            // catalogRepository is a Lazy, so getValue resolves it through ServiceLookup on first
            // use.
            Single newspapers = ((CatalogRepository) service.catalogRepository.getValue()).loadNewspapers(this.filter);
            FilterResults filterResults = new FilterResults(this.filter);
            MapperAdapter mapper = new MapperAdapter(filterResults, 6);
            source = new SingleMap<>(newspapers, mapper);
        }
        return source;
    }
}
