package app.session;

import app.catalog4.CatalogRegistry;
import app.events.ServicePair;
import io.reactivex.functions.Consumer;

/**
 * Application-wide handler of ServicePair events (a service was registered; second is the service
 * it replaced, if any): the replaced service's catalog is dropped and the new service's catalog is
 * created or refreshed.
 */
public final class ServicePairHandler implements Consumer<ServicePair> {
    public static final ServicePairHandler INSTANCE = new ServicePairHandler();

    private ServicePairHandler() {
    }

    @Override
    public final void accept(ServicePair pair) {
        if (pair.second != null) {
            synchronized (CatalogRegistry.class) {
                CatalogRegistry.catalogsByService.remove(pair.second.id);
            }
        }
        if (pair.first != null) {
            CatalogRegistry.getOrCreateCatalog(pair.first, true);
        }
    }
}
