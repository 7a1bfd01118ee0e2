package app.startup;

import java.util.Collections;
import java.util.List;

import cache.CacheProvider;

import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * Startup options for AppBootstrap: the cache providers whose caches are added to the container.
 * By default there are none.
 */
public final class DefaultOptions {
    public final List<CacheProvider> cacheProviders;

    public DefaultOptions(List<CacheProvider> cacheProviders) {
        this.cacheProviders = cacheProviders;
    }

    /**
     * Bit 1 of mask selects the default (an empty list) in place of the cacheProviders argument.
     */
    public DefaultOptions(List<CacheProvider> cacheProviders, int mask, DefaultConstructorMarker marker) {
        this((mask & 1) != 0 ? Collections.<CacheProvider>emptyList() : cacheProviders);
    }
}
