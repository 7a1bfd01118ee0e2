package com.evsanor.dravino.android.core.catalog;

import java.util.List;

/** Events of a service's custom catalog. */
public final class CustomCatalog {
    private CustomCatalog() {
    }

    /**
     * Posted on the event bus when a catalog has loaded its publications (the freshly fetched
     * list), so listeners such as the night edition manager can refresh from it.
     */
    public static final class CustomCatalogLoadedEvent {
        public final CatalogUpdater catalog;
        public final List publications;

        public CustomCatalogLoadedEvent(CatalogUpdater catalog, List publications) {
            this.catalog = catalog;
            this.publications = publications;
        }
    }
}
