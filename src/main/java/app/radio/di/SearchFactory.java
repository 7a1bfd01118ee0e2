package app.radio.di;

import bo.SearchSource;
import dagger.internal.Factory;
import hotspot.HotspotManager;
import javax.inject.Provider;

/**
 * Builds a new SearchSource over the HotspotManager on each get(). kind 1 is the only binding this
 * factory serves.
 */
public final class SearchFactory implements Factory<SearchSource> {
    public final Provider<HotspotManager> hotspotManagerProvider;
    public final int kind;

    public SearchFactory(Provider<HotspotManager> hotspotManagerProvider, int kind) {
        this.hotspotManagerProvider = hotspotManagerProvider;
        this.kind = kind;
    }

    @Override
    public SearchSource get() {
        return new SearchSource(hotspotManagerProvider.get());
    }
}
