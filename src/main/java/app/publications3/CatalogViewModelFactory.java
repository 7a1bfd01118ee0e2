/*
 * Dagger factory that creates a PublicationViewModel from BundleManager, ResourceProvider,
 * AppConfig and ServiceManager providers. Each get() pulls a value from every provider and builds
 * a new view model, so the factory keeps no instance.
 */
package app.publications3;

import app.access.ResourceProvider;
import app.catalog.loader.BundleManager;
import app.config.AppConfig;
import com.evsanor.dravino.android.core.ServiceManager;
import javax.inject.Provider;
import dagger.internal.Factory;

public final class CatalogViewModelFactory implements Factory {
    public final Provider<BundleManager> catalogProvider;
    public final Provider<ResourceProvider> configProvider;
    public final Provider<AppConfig> userProvider;
    public final Provider<ServiceManager> coreServiceProvider;

    public CatalogViewModelFactory(Provider<BundleManager> catalogProvider, Provider<ResourceProvider> configProvider, Provider<AppConfig> userProvider, Provider<ServiceManager> coreServiceProvider) {
        this.catalogProvider = catalogProvider;
        this.configProvider = configProvider;
        this.userProvider = userProvider;
        this.coreServiceProvider = coreServiceProvider;
    }

    @Override
    public final Object get() {
        // Providers are read in catalog, config, user, core-service order and passed by position,
        // so this order must match the PublicationViewModel constructor.
        return new PublicationViewModel(catalogProvider.get(), configProvider.get(), userProvider.get(), coreServiceProvider.get());
    }
}
