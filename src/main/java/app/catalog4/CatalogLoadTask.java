/*
 * Callable whose type code selects one of three blocking loads: 0 queries stored newspapers for a
 * catalog's service through the bookmark service, 1 reports whether a service's catalog list is
 * empty, and any other code reads a file from the app's private storage and parses it as JSON.
 * Each branch casts the target to its own type.
 */
package app.catalog4;

import kotlin.collections.ArraysKt;
import com.google.gson.JsonParser;
import com.evsanor.dravino.android.core.Service;
import com.evsanor.dravino.android.core.catalog.CatalogUpdater;
import com.evsanor.dravino.android.core.catalog.NewspaperFilter;
import com.evsanor.dravino.android.core.catalog.NewspaperFilterFactory;

import app.di.AppContainer;

import java.io.FileNotFoundException;
import java.util.Objects;
import java.util.concurrent.Callable;

public final class CatalogLoadTask implements Callable {
	public final int type;
	public final Object target;

	public CatalogLoadTask(Object obj, int i) {
		this.type = i;
		this.target = obj;
	}

	@Override
	public final Object call() throws FileNotFoundException {
		switch (this.type) {
			case 0:
				CatalogUpdater catalogUpdater = (CatalogUpdater) this.target;
				Objects.requireNonNull(catalogUpdater);
				NewspaperFilter d = NewspaperFilterFactory.create();
				d.setService(catalogUpdater.service);
				// Only these seven fields are requested through the filter; the null second
				// argument to getNewspapers is passed as is.
				d.fields = ArraysKt.toList(new String[]{"cid", "date_activated", "date_latest", "expunge_version", "layout_version", "radio_disabled", "issue_version"});
				return AppContainer.getExistingInstance().getBookmarkService().getNewspapers(d, null);
			case 1:
				Service service = (Service) this.target;
				// Goes through getOrCreateCatalog without refresh, so asking about an unseen
				// service also creates and registers its catalog and starts its update check.
				return Boolean.valueOf(CatalogRegistry.getOrCreateCatalog(service, false).isEmpty());
			default:
				String str = (String) this.target;
				// The target is a file name in the app context's private files; openFileInput
				// throws FileNotFoundException when it is absent, which call declares. The whole
				// content is read and parsed as one JSON element.
				return new JsonParser().parse(app.io.FileIo.readAll(AppContainer.getExistingInstance().appContext.openFileInput(str)).toString());
		}
	}
}
