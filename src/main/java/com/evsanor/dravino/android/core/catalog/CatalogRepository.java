package com.evsanor.dravino.android.core.catalog;

/**
 * The catalog repository over the CatalogStore, as app.catalog4.ServiceProvider (case 0) builds it
 * for the DI graph. Queries of the local catalog go through rf.CatalogRepository; this one hands
 * the store to whoever the graph gives it to.
 */
public final class CatalogRepository {
    public final CatalogStore store;

    public CatalogRepository(CatalogStore store) {
        this.store = store;
    }
}
