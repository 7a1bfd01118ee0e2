/*
 * One RxJava Consumer class whose type code selects among four unrelated callbacks, each casting
 * the target and the emitted value to the types its branch needs: 0 finishes a catalog load, 1
 * restarts downloads, 2 handles an add-comment error, and any other code dismisses a progress
 * dialog. A code paired with the wrong target type throws ClassCastException when accept runs.
 */
package app.catalog4;

import timber.log.Timber;
import io.reactivex.functions.Consumer;
import com.evsanor.dravino.android.core.catalog.CatalogUpdater;
import com.evsanor.dravino.android.core.downloading.DownloadService;
import com.evsanor.dravino.android.reading.nativeflow.comments.AddCommentView;

import app.events.EventBus;
import app.di.AppContainer;
import app.events.CatalogItems;
import app.loading.ProgressDialogPresenter;

import java.util.Date;
import java.util.List;
import java.util.Objects;

public final class CatalogCallbacks implements Consumer {
	public final int type;
	public final Object target;

	public CatalogCallbacks(Object obj, int i) {
		this.type = i;
		this.target = obj;
	}

	@Override
	public final void accept(Object obj) {
		switch (this.type) {
			case 0:
				CatalogUpdater catalogUpdater = (CatalogUpdater) this.target;
				List list = (List) obj;
				// Cleared before either branch. When a refresh was requested meanwhile, the cache
				// is cleared and the loaded list is neither dated nor posted.
				catalogUpdater.catalogLoading = false;
				if (catalogUpdater.refreshPending) {
					catalogUpdater.clearCache();
				} else {
					catalogUpdater.newspapersExist = null;
					// Stores the load time in milliseconds and the language code under keys ending
					// in the service id, such as CatalogUpdateDate_42 for service 42; apply writes
					// them asynchronously.
					AppContainer.getExistingInstance().getUserSettings().preferences.edit().putLong("CatalogUpdateDate_" + catalogUpdater.service.id, new Date().getTime()).putString("ITEMS_UPDATE_DATE_LANGUAGE_" + catalogUpdater.service.id, catalogUpdater.getLanguageCode()).apply();
					EventBus.instance.post(new CatalogItems(catalogUpdater, list));
				}
				return;
			case 1:
				DownloadService downloadService = (DownloadService) this.target;
				// The emitted value must be a Boolean; it is unboxed and passed straight to
				// restartDownloads.
				downloadService.restartDownloads(((Boolean) obj).booleanValue());
				return;
			case 2:
				AddCommentView addCommentView = (AddCommentView) this.target;
				Objects.requireNonNull(addCommentView);
				// The error is handed to Timber.e before message 200005 goes to the view's
				// handler.
				Timber.e((Throwable) obj);
				addCommentView.handler.sendEmptyMessage(200005);
				return;
			default:
				// Reached by any code other than 0 to 2; the emitted value is ignored.
				ProgressDialogPresenter progressDialogPresenter = (ProgressDialogPresenter) this.target;
				progressDialogPresenter.dismissDialog();
				return;
		}
	}
}
