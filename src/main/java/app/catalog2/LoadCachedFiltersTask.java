/*
 * Returns the default filter's categories from the shared filter cache. When the entry is missing
 * or empty, it loads them from the cache's data source and stores them. Callers always get a new
 * ArrayList copy.
 */
package app.catalog2;

import logging.Log2;
import filterbuttons.FilterItemsCache;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public final class LoadCachedFiltersTask implements Callable {
    public static final LoadCachedFiltersTask INSTANCE = new LoadCachedFiltersTask();

    @Override
    public final Object call() {
        FilterItemsCache cache = FilterItemsCache.getInstance();
        // Holding the map's lock makes the check, the load and the store one step, so concurrent
        // callers do not both load.
        synchronized (cache.countsCache) {
            List categories = cache.countsCache.get(FilterItemsCache.defaultFilter);
            if (categories == null || categories.isEmpty()) {
                categories = cache.dataSource.loadCategories(FilterItemsCache.defaultFilter, false, false);
                try {
                    cache.countsCache.put(FilterItemsCache.defaultFilter, categories);
                } catch (IllegalStateException e) {
                    Log2.log(e);
                    cache.countsCache.remove(FilterItemsCache.defaultFilter);
                }
            }
            return new ArrayList<>(categories);
        }
    }
}
