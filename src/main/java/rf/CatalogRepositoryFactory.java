package rf;

import app.config.AppConfig;

import com.evsanor.dravino.android.core.ServiceManager;
import com.evsanor.dravino.android.core.catalog.CatalogService;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Supplies the CatalogRepository from the service manager, catalog service, app configuration and
 * catalog source providers. A new repository is built on each call; CoreComponentImpl wraps this
 * factory in DoubleCheck so that one repository is kept.
 */
public final class CatalogRepositoryFactory implements Factory<CatalogRepository> {

    public final Provider<ServiceManager> serviceManager;
    public final Provider<CatalogService> catalogService;
    public final Provider<AppConfig> appConfig;
    public final Provider<CatalogSource> catalogSource;

    public CatalogRepositoryFactory(Provider<ServiceManager> serviceManager, Provider<CatalogService> catalogService,
                                    Provider<AppConfig> appConfig, Provider<CatalogSource> catalogSource) {
        this.serviceManager = serviceManager;
        this.catalogService = catalogService;
        this.appConfig = appConfig;
        this.catalogSource = catalogSource;
    }

    @Override
    public final CatalogRepository get() {
        return new CatalogRepository(serviceManager.get(), catalogService.get(), appConfig.get(), catalogSource.get());
    }
}
