/*
 * Given the custom catalog list, posts a CustomCatalogLoadedEvent carrying that list for the
 * catalog, then returns the items captured at construction. The stream continues with the earlier
 * list, and the new one reaches subscribers only through the event bus.
 */
package app.catalog4;

import io.reactivex.functions.Function;
import com.evsanor.dravino.android.core.catalog.CatalogUpdater;
import com.evsanor.dravino.android.core.catalog.CustomCatalog;

import app.events.EventBus;

import java.util.List;
import java.util.Objects;

public final class CatalogMergeFunction implements Function {
	public final CatalogUpdater catalog;
	public final List items;

	public CatalogMergeFunction(CatalogUpdater catalog, List items) {
		this.catalog = catalog;
		this.items = items;
	}

	@Override
	public final Object apply(Object obj) {
		CatalogUpdater catalogUpdater = this.catalog;
		List list = this.items;
		List list2 = (List) obj;
		Objects.requireNonNull(catalogUpdater);
		EventBus.instance.post(new CustomCatalog.CustomCatalogLoadedEvent(catalogUpdater, list2));
		return list;
	}
}
