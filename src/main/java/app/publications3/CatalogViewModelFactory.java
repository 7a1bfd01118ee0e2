package app.publications3;

import app.access.ResourceProvider;
import app.catalog.loader.BundleManager;
import app.config.AppConfig;
import com.evsanor.dravino.android.core.ServiceManager;

/**
 * Builds a new PublicationViewModel on each get(); no instance is shared between calls.
 */
public final class CatalogViewModelFactory implements sp.d_2 {
    public final er.a_2<BundleManager> catalogProvider;
    public final er.a_2<ResourceProvider> configProvider;
    public final er.a_2<AppConfig> userProvider;
    public final er.a_2<ServiceManager> coreServiceProvider;

    public CatalogViewModelFactory(er.a_2<BundleManager> catalogProvider, er.a_2<ResourceProvider> configProvider, er.a_2<AppConfig> userProvider, er.a_2<ServiceManager> coreServiceProvider) {
        this.catalogProvider = catalogProvider;
        this.configProvider = configProvider;
        this.userProvider = userProvider;
        this.coreServiceProvider = coreServiceProvider;
    }

    @Override
    public final Object get() {
        // Each provider's get() runs once per call; argument order must match the
        // PublicationViewModel constructor.
        return new PublicationViewModel(catalogProvider.get(), configProvider.get(), userProvider.get(), coreServiceProvider.get());
    }
}
