/*
 * Process-wide registry holding one CatalogUpdater per service id, created on first request and
 * reused afterwards. Every lookup also asks the catalog to check for updates.
 */
package app.catalog4;

import android.util.LongSparseArray;

import com.evsanor.dravino.android.core.Service;
import com.evsanor.dravino.android.core.catalog.CatalogUpdater;
import io.reactivex.disposables.CompositeDisposable;

public final class CatalogRegistry {
	public static CompositeDisposable lock = new CompositeDisposable();
	public static final LongSparseArray<CatalogUpdater> catalogsByService = new LongSparseArray<>();

	/**
	 * Synchronized on the class, so two callers cannot create two catalogs for one id. The refresh
	 * flag applies only to an existing catalog; a new one always checks with false. A null service
	 * returns null without touching the map.
	 */
	public static synchronized CatalogUpdater getOrCreateCatalog(Service service, boolean refresh) {
		if (service == null) {
			return null;
		}
		LongSparseArray<CatalogUpdater> longSparseArray = catalogsByService;
		if (longSparseArray.indexOfKey(service.id) < 0) {
			CatalogUpdater catalogUpdater = new CatalogUpdater(service);
			longSparseArray.put(service.id, catalogUpdater);
			// A new catalog loads at once when its stored one is outdated.
			catalogUpdater.checkForUpdates(false);
			return catalogUpdater;
		}
		CatalogUpdater catalogUpdater2 = longSparseArray.get(service.id);
		catalogUpdater2.checkForUpdates(refresh);
		return catalogUpdater2;
	}

	public static CatalogUpdater getCatalog(Service service) {
		return getOrCreateCatalog(service, false);
	}
}
