package app.catalog2;

import com.evsanor.dravino.android.core.Service;
import app.catalog4.CatalogRegistry;
import kotlin.jvm.internal.Intrinsics;

import java.util.concurrent.Callable;

/**
 * Checks one service's catalog when call() runs, on the calling thread, and returns true while it
 * holds no publications yet (FilterLoader then keeps the cached list). Nothing is read at
 * construction.
 */
public final class NewspaperListFetcher implements Callable {
    public final Service $service;

    public NewspaperListFetcher(Service service) {
        this.$service = service;
    }

    @Override
    public final Object call() {
        Service service = this.$service;
        Intrinsics.checkNotNullParameter(service, "$service");
        return Boolean.valueOf(CatalogRegistry.getOrCreateCatalog(service, false).isEmpty());
    }
}
