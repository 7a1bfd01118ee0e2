package app.dravino.issues;

import app.issue2.MyLibrary;
import app.library.BooksDependencies;

import com.evsanor.dravino.android.core.ServiceManager;

import io.reactivex.disposables.CompositeDisposable;

/**
 * The downloaded-issues screen's view model: HubFragment's issue list, selection and edit state,
 * under the names the downloads views use. TaskCallable's task 2 reloads its issues.
 */
public final class DownloadsViewModel extends HubFragment {
    /** The same dependencies HubFragment keeps as settings (used to prefetch the selection). */
    public final BooksDependencies booksDependencies;
    /** The same container as subscription; disposed in onCleared. */
    public final CompositeDisposable disposables;

    public DownloadsViewModel(MyLibrary repository, ServiceManager service, BooksDependencies booksDependencies) {
        super(repository, service, booksDependencies);
        this.booksDependencies = booksDependencies;
        this.disposables = this.subscription;
    }

    /** Edit mode is HubFragment's loading flag; leaving it drops the selection. */
    public final void setEditMode(boolean editMode) {
        setLoading(editMode);
    }

    /**
     * Sets edit mode (the library menu's Edit passes true; false drops the selection), then reads
     * the library again (TaskCallable drops the cached items first) and publishes the fresh list.
     */
    public final void reload(boolean editMode) {
        setEditMode(editMode);
        disposables.add(fetchItems()
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(items::onNext, error -> timber.log.Timber.Forest.e(error)));
    }
}
