/*
 * A dagger Factory that builds a new HotspotNotifier on each get() around the HotspotController
 * the provider returns; the Issue module is only stored.
 */
package app.di;

import dagger.internal.Factory;
import hotspot.HotspotController;
import javax.inject.Provider;
import notifier.HotspotNotifier;

public final class HotspotProvider implements Factory {
    public final Provider<HotspotController> hotspotProvider;
    public final Issue module;

    public HotspotProvider(
            Issue module,
            Provider<HotspotController> hotspotProvider
    ) {
        this.module = module;
        this.hotspotProvider = hotspotProvider;
    }

    @Override
    public final Object get() {
        final HotspotController hotspotController = this.hotspotProvider.get();
        return new HotspotNotifier(hotspotController);
    }

}
