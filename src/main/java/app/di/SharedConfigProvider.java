/*
 * A dagger Factory that builds a new DalraVanConfigurationRepository on each get() from a
 * co-branding remote data source and a HotspotController, each taken from its own provider. The
 * constructor takes the remote-source provider before the hotspot provider, while the repository
 * takes the hotspot controller first, so argument order differs between the two.
 */
package app.di;

import dalravan.DalraVanConfigurationRepository;
import dagger.internal.Factory;
import hotspot.HotspotController;
import javax.inject.Provider;
import remote.CoBrandingConfigurationRemoteDataSource;

public final class SharedConfigProvider implements Factory {
    public final Provider<HotspotController> hotspotProvider;
    public final Provider<CoBrandingConfigurationRemoteDataSource> remoteDataSourceProvider;
    public final Issue module;

    public SharedConfigProvider(
            Issue module,
            Provider<CoBrandingConfigurationRemoteDataSource> remoteDataSourceProvider,
            Provider<HotspotController> hotspotProvider
    ) {
        this.module = module;
        this.remoteDataSourceProvider = remoteDataSourceProvider;
        this.hotspotProvider = hotspotProvider;
    }

    @Override
    public final Object get() {
        final CoBrandingConfigurationRemoteDataSource remoteDataSource = this.remoteDataSourceProvider.get();
        final HotspotController hotspotController = this.hotspotProvider.get();
        return new DalraVanConfigurationRepository(hotspotController, remoteDataSource);
    }
}
