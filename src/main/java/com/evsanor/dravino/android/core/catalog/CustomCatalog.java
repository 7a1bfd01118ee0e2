package com.evsanor.dravino.android.core.catalog;

import java.util.List;

/** Events of a service's custom catalog. */
public final class CustomCatalog {
    private CustomCatalog() {
    }

    /**
     * A publication as a custom catalog lists it: its cid and the cid of its night edition, empty
     * when it has none. NightEditionManager keeps and saves these (as JSON) to map a cid to its
     * night edition.
     */
    public static final class Publication2 {
        public String cid;
        public String nightEdition = "";

        public Publication2() {
        }

        public Publication2(String cid, String nightEdition) {
            this.cid = cid;
            this.nightEdition = nightEdition;
        }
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
