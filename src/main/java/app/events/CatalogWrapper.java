/*
 * Event with no fields; the catalog updater argument is accepted and discarded.
 */
package app.events;

import com.evsanor.dravino.android.core.catalog.CatalogUpdater;

public final class CatalogWrapper {

    public CatalogWrapper(CatalogUpdater catalogUpdater) {
    }
}
