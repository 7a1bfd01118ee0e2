/*
 * Event pairing a catalog updater, which may be null, with the items it produced.
 */
package app.events;

import com.evsanor.dravino.android.core.catalog.CatalogUpdater;
import com.evsanor.dravino.android.core.catalog.Publication2;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class CatalogItems {
    public final CatalogUpdater catalog;
    public final List<Publication2> list;

    public CatalogItems(CatalogUpdater catalogUpdater, List<? extends Publication2> items) {
        Intrinsics.checkNotNullParameter(items, "items");
        this.catalog = catalogUpdater;
        // The cast only narrows the wildcard type; the caller's list object is stored as is, not
        // copied.
        this.list = (List<Publication2>) items;
    }
}
