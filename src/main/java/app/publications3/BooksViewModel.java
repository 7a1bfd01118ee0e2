/*
 * Books-screen view model that owns a paging loader of latest issues and a hub loader, shown
 * through ProfileEvent as the state and events LiveData. The catalog repository is not created
 * with the view model; catalogLazy reaches it through the hub loader on first access.
 */
package app.publications3;

import androidx.lifecycle.LiveData;
import app.access.ResourceProvider;
import app.catalog.filtermenu.PublicationFilterAction;
import app.catalog2.LatestIssuesRepository;
import app.catalog2.PublicationsSearchViewModel;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import io.reactivex.disposables.CompositeDisposable;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.MutableLiveData;

/**
 * View model for the books screen. It exposes filter events and view state. onCleared() tears down its
 * subscriptions, the hub loader and the paging caches.
 */
public final class BooksViewModel extends ViewModel implements ProfileEvent {
    /**
     * Holds this view model's Rx subscriptions; onCleared clears it, which disposes the current
     * ones.
     */
    public CompositeDisposable disposables;
    public final MutableLiveData<PublicationFilterAction> events;
    public final Lazy catalogLazy;
    public final MutableLiveData<ProfileEvent.ViewState> state;

    public final LatestIssuesRepository pagingLoader;
    public final PublicationsSearchViewModel hubLoader;

    public BooksViewModel(ResourceProvider resourcesManager) {
        Intrinsics.checkNotNullParameter(resourcesManager, "resourcesManager");

        this.disposables = new CompositeDisposable();
        // The initializer runs only on the first getValue, so hubLoader, which is assigned two
        // lines later, is already set by then.
        this.catalogLazy = LazyKt.lazy(new CatalogInit());
        this.pagingLoader = new LatestIssuesRepository(8, 2);
        this.hubLoader = new PublicationsSearchViewModel(true, true, 14);
        this.events = new MutableLiveData<>();
        this.state = new MutableLiveData<>();
    }

    @Override
    public final LiveData getFilterData() {
        return this.state;
    }

    @Override
    public final MutableLiveData<PublicationFilterAction> getFilterState() {
        return this.events;
    }

    @Override
    public final void onCleared() {
        this.disposables.clear();
        this.hubLoader.dispose();
        // The caches are cleared before the loader is released.
        LatestIssuesRepository latestIssuesRepository = this.pagingLoader;
        latestIssuesRepository.clearCaches();
        latestIssuesRepository.release();
    }

    /**
     * Initializer for catalogLazy; it reads the hub loader's own lazy catalog repository through
     * the enclosing instance.
     */
    final class CatalogInit extends Lambda implements Function0 {
        CatalogInit() {
            super(0);
        }

        @Override
        public final Object invoke() {
            return BooksViewModel.this.hubLoader.catalogRepositoryLazy.getValue();
        }
    }
}
