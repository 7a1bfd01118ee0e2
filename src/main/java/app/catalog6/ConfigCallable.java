package app.catalog6;

import app.catalog4.CatalogRegistry;
import app.di.AppContainer;

import com.evsanor.dravino.android.core.Service;
import com.evsanor.dravino.android.core.catalog.NewspaperFilter;
import com.evsanor.dravino.android.core.catalog.NewspaperFilterFactory;

import java.util.concurrent.Callable;

/**
 * Reads the locally stored catalog of a service. Kind 1 returns the stored newspapers of the
 * service; any other kind returns whether the service's catalog is still empty (true means there
 * is nothing to load from it).
 */
public final class ConfigCallable implements Callable {
    public final Service service;
    public final int kind;

    public ConfigCallable(Service service, int kind) {
        this.service = service;
        this.kind = kind;
    }

    @Override
    public final Object call() {
        switch (kind) {
            case 1:
                NewspaperFilter filter = NewspaperFilterFactory.create();
                filter.setService(service);
                return AppContainer.getExistingInstance().getBookmarkService().getNewspapers(filter, null);
            default:
                return Boolean.valueOf(CatalogRegistry.getOrCreateCatalog(service, false).isEmpty());
        }
    }
}
