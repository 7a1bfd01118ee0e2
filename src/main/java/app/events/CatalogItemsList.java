/*
 * Event carrying a catalog's items list. The catalog must be non-null, but only the list is
 * stored; both checks throw before any field is set.
 */
package app.events;

import com.evsanor.dravino.android.core.catalog.CatalogUpdater;
import com.evsanor.dravino.android.core.catalog.Publication2;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class CatalogItemsList {
    public final List<Publication2> list;

    public CatalogItemsList(CatalogUpdater catalogUpdater, List<? extends Publication2> items) {
        Intrinsics.checkNotNullParameter(catalogUpdater, "catalog");
        Intrinsics.checkNotNullParameter(items, "items");
        this.list = (List<Publication2>) items;
    }
}
