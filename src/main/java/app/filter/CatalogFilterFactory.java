package app.filter;

import dagger.internal.Factory;

/**
 * Supplies the catalog filter for deep-link handlers. One shared factory instance; each get()
 * makes a new CatalogFilter.
 */
public final class CatalogFilterFactory implements Factory<CatalogFilter> {

    public static final class InstanceHolder {
        public static final CatalogFilterFactory INSTANCE = new CatalogFilterFactory();
    }

    @Override
    public final CatalogFilter get() {
        return new CatalogFilter();
    }
}
