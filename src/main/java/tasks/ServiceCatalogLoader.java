package tasks;

import java.util.concurrent.Callable;

import app.catalog4.CatalogRegistry;
import app.publications3.PublicationsHubViewModel;

import com.evsanor.dravino.android.core.Service;
import com.evsanor.dravino.android.core.catalog.CatalogUpdater;

/**
 * Loads the catalog of one of the user's services for the publications hub when it is missing or
 * out of date. Returns the service once its catalog is in the registry.
 */
public final class ServiceCatalogLoader implements Callable<Service> {
    public final PublicationsHubViewModel viewModel;
    public final Service service;

    public ServiceCatalogLoader(PublicationsHubViewModel viewModel, Service service) {
        this.viewModel = viewModel;
        this.service = service;
    }

    @Override
    public final Service call() {
        CatalogUpdater catalog = CatalogRegistry.getOrCreateCatalog(service, false);
        if (catalog != null) {
            catalog.checkForUpdates(false);
        }
        return service;
    }
}
