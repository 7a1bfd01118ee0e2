/*
 * Dagger factory that builds a new CatalogService on every get() call, each wrapping whatever the
 * store provider then returns.
 */
package app.catalog4;

import com.evsanor.dravino.android.core.catalog.CatalogService;
import com.evsanor.dravino.android.core.catalog.CatalogStore;

import dagger.internal.Factory;
import javax.inject.Provider;

/** Makes the CatalogService over the catalog store from its provider (ComponentProvider kind 0). */
public final class CatalogServiceFactory implements Factory<CatalogService> {
    public final Provider storeProvider;
    public final int kind;

    public CatalogServiceFactory(Provider storeProvider, int kind) {
        this.storeProvider = storeProvider;
        this.kind = kind;
    }

    @Override
    public CatalogService get() {
        // The untyped provider's value is cast to CatalogStore here, so a provider of another type
        // fails with ClassCastException at get() time, not at construction.
        return new CatalogService((CatalogStore) storeProvider.get());
    }
}
