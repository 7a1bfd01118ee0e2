package com.evsanor.dravino.android.core.catalog;

/**
 * The catalog service handed to rf.CatalogRepository by the DI graph (CoreComponentImpl's
 * catalogProvider). It is built over the CatalogStore that the graph's catalogModule supplies.
 */
public final class CatalogService {
    public final CatalogStore store;

    public CatalogService(CatalogStore store) {
        this.store = store;
    }
}
