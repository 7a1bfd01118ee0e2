package app.publications3;

import androidx.lifecycle.LiveData;
import app.access.Resource;
import app.access.ResourceProvider;
import app.catalog.filtermenu.PublicationFilterAction;
import app.catalog.loader.IndexedCatalogConsumer;
import app.catalog2.LatestIssuesRepository;
import app.catalog2.PublicationsSearchViewModel;
import app.dalravan.DalraVanConfigProvider;
import app.config.AppConfig;
import app.di.AppContainer;
import app.home.ErrorConsumer;
import books.BooksRepository;
import com.evsanor.dravino.android.core.Service;
import com.evsanor.dravino.android.core.catalog.NewspaperFilter;
import com.evsanor.dravino.android.core.catalog.Publication2;
import com.evsanor.dravino.android.publications.model.HubItem;
import com.evsanor.dravino.android.publications.model.HubItemView;
import config.DalraVanConfigurationItem;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Pair;
import kotlin.Unit;
import kotlin.collections.EmptyList;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.Single;
import io.reactivex.internal.observers.ConsumerSingleObserver;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.MutableLiveData;
import kotlin.collections.CollectionsKt;

/**
 * View model for book and publication search. loadResults sends a query to the books repository,
 * the paging loader or the search loader, depending on the filter.
 */
public final class BookSearchViewModel extends ViewModel implements ProfileEvent, FilterDataSource {
    public final LatestIssuesRepository pagingLoader;
    public CompositeDisposable disposables;
    public final boolean isSearchEnabled;
    public final BooksRepository booksRepository;

    public final Lazy catalogLazy;
    public final MutableLiveData<PublicationFilterAction> events;
    public final MutableLiveData<ProfileEvent.ViewState> state;

    public NewspaperFilter filter;

    public Boolean compactMode;
    public final ResourceProvider resourcesManager;
    public final MutableLiveData<Resource<SearchResultState>> searchResultsData;
    public final DalraVanConfigProvider dalraVanUseCases;
    public final MutableLiveData<DalraVanConfigurationItem> dalraVanState;

    public LiveData<Resource<SearchResultState>> searchResult;
    public String pendingQuery = "";
    public final PublicationsSearchViewModel searchLoader;
    public String searchQuery;
    public String nextPageToken;
    public Boolean hasMoreResults;

    public BookSearchViewModel(BooksRepository booksRepository, ResourceProvider resourcesManager, DalraVanConfigProvider dalraVanUseCases, AppConfig appConfiguration) {
        Intrinsics.checkNotNullParameter(booksRepository, "booksRepository");
        Intrinsics.checkNotNullParameter(resourcesManager, "resourcesManager");
        Intrinsics.checkNotNullParameter(dalraVanUseCases, "getDalraVanUseCases");
        Intrinsics.checkNotNullParameter(appConfiguration, "appConfiguration");
        this.resourcesManager = resourcesManager;
        this.dalraVanUseCases = dalraVanUseCases;

        this.disposables = new CompositeDisposable();

        // Read once at construction; later configuration changes are not picked up.
        isSearchEnabled = appConfiguration.catalogSettings.searchEnabled;

        // Lazy because searchLoader is only assigned below. Reading it eagerly would see an unset
        // field.
        catalogLazy = LazyKt.lazy(new CatalogInit());

        pagingLoader = new LatestIssuesRepository(0, 3);
        searchLoader = new PublicationsSearchViewModel(true, true, 14);
        events = new MutableLiveData<>();
        state = new MutableLiveData<>();
        searchResultsData = new MutableLiveData<>();
        dalraVanState = new MutableLiveData<>();

        this.booksRepository = booksRepository;
        // The list screen's names for the same loaders and states.
        searchModel = searchLoader;
        publicationsModel = searchLoader;
        dalraVan = dalraVanState;
        searchData = searchResultsData;
    }

    /** The publications search loader (the same object as searchLoader). */
    public final PublicationsSearchViewModel searchModel;
    public final PublicationsSearchViewModel publicationsModel;
    /** The co-branding item of the list (the same LiveData as dalraVanState). */
    public final MutableLiveData<DalraVanConfigurationItem> dalraVan;
    /** The books search results (the same LiveData as searchResultsData). */
    public final MutableLiveData<Resource<SearchResultState>> searchData;
    /** Whether the list shows publications with issues only; set once from the screen's arguments. */
    public Boolean haveIssues;
    /** Whether the list shows titles only; set once from the screen's arguments. */
    public Boolean onlyTitles;
    /** Set when the list was opened from the search screen. */
    public boolean fromSearch;
    /** The screen's title and the list's heading. */
    public String title;
    public String listTitle;

    /** Books are searched page by page (see searchBooks) rather than loaded as a catalog list. */
    public final boolean isSearchMode() {
        return isBookFilter();
    }

    /** Text or ids go to the paging loader (see loadResults), which loads page by page. */
    public final boolean isPagingEnabled() {
        return !isBookFilter() && hasActiveFilter();
    }

    /** True while the shown result is still loading; layout and sort changes wait for it. */
    public final boolean isUpdating() {
        LiveData<Resource<SearchResultState>> result = this.searchResult;
        return result != null && result.getValue() instanceof Resource.Loading;
    }

    /** Requests the books page the given token names (null for the first page). */
    public final void search(String pageToken) {
        searchBooks(pageToken);
    }

    /** Reloads the list for the current filter with the given query. */
    public final void loadPublications(String query) {
        loadResults(query);
    }

    public final Pair<Service, String> getServiceQuery() {
        return buildServiceQuery();
    }

    /**
     * In search mode the list shows the books search results: searchData (filled by searchBooks)
     * becomes the screen's result.
     */
    public final void subscribeToSearch(LiveData<Resource<SearchResultState>> data) {
        this.searchResult = data;
    }

    /** Loads the catalog list of a service query (see buildServiceQuery) through the paging loader. */
    public final CatalogLoader catalogLoader = new CatalogLoader();

    public final class CatalogLoader {
        /** Starts the first page and returns the query's states: Loading, then the list or an error. */
        public final io.reactivex.Observable<Resource<List<Publication2>>> load(Pair<Service, String> serviceQuery) {
            pagingLoader.loadFirstPage(serviceQuery, null);
            return pagingLoader.issueSubject(serviceQuery);
        }

        /** Loads the rest of the list; false when it is loading already or nothing more is there. */
        public final boolean loadMore(Pair<Service, String> serviceQuery) {
            return pagingLoader.loadAllIssues(serviceQuery);
        }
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
        this.searchLoader.dispose();
        LatestIssuesRepository latestIssuesRepository = this.pagingLoader;
        latestIssuesRepository.clearCaches();
        latestIssuesRepository.release();
    }

    final class CatalogInit extends Lambda implements Function0 {
        CatalogInit() {
            super(0);
        }

        @Override
        public final Object invoke() {
            return BookSearchViewModel.this.searchLoader.catalogRepositoryLazy.getValue();
        }
    }

    // Reports a failed books request and remembers the requested page token.
    final class SearchErrorHandler extends Lambda implements Function1 {
        private final String query;

        SearchErrorHandler(String query) {
            super(1);
            this.query = query;
        }

        @Override
        public final Object invoke(Object obj) {
            Throwable error = (Throwable) obj;
            MutableLiveData<Resource<SearchResultState>> searchResultsData = BookSearchViewModel.this.searchResultsData;
            String message = error.getMessage();
            // A null message becomes an empty string. The error carries no data.
            Resource.Error<SearchResultState> errorResource = new Resource.Error<>(message == null ? "" : message, true, null, false, 28);
            searchResultsData.setValue(errorResource);
            // The argument given to searchBooks is kept as the next page token, so the same page
            // can be requested again.
            BookSearchViewModel.this.nextPageToken = query;
            return Unit.INSTANCE;
        }
    }

    /**
     * Throws if setSearchResult has not been called first.
     */
    public final LiveData<Resource<SearchResultState>> getSearchResult() {
        LiveData<Resource<SearchResultState>> searchResult = this.searchResult;
        if (searchResult == null) {
            Intrinsics.throwUninitializedPropertyAccessException("searchResult");
            throw null;
        }

        return searchResult;
    }

    public final void setSearchResult(LiveData<Resource<SearchResultState>> searchResult) {
        Intrinsics.checkNotNullParameter(searchResult, "<set-?>");
        this.searchResult = searchResult;
    }

    /**
     * Wraps each publication as a hub item; null data gives an empty list. compactMode null counts
     * as false. Details are shown only when not compact.
     */
    public final List<HubItemView<?>> mapPublications(Resource<List<Publication2>> resource) {
        Iterable iterable = resource.getData();
        List list;
        if (iterable != null) {
            ArrayList collection = new ArrayList(CollectionsKt.collectionSizeOrDefault(iterable, 10));
            list = collection;
            for (Publication2 publication : (Iterable<Publication2>) iterable) {
                Boolean compactMode = this.compactMode;
                boolean isCompact = compactMode != null ? compactMode.booleanValue() : false;
                boolean showDetails = !isCompact;
                collection.add(new HubItemView.Publication(new HubItem.Newspaper(publication, false, showDetails, showDetails, false, 18, null)));
            }
        } else {
            list = EmptyList.INSTANCE;
        }
        return list;
    }

    /**
     * Builds the service and query for the paging loader. Returns null without an active service.
     * Returns null when there are no ids and no filter text.
     */
    public final Pair<Service, String> buildServiceQuery() {
        Service activeService = AppContainer.getExistingInstance().getServiceManager().getActiveService();
        if (activeService == null) {
            return null;
        }
        boolean hasIds = false;
        NewspaperFilter filter = this.filter;
        if (filter != null) {
            Collection collection = filter.ids;
            if (collection != null && !collection.isEmpty()) {
                hasIds = true;
            }
        }

        String query;
        // Non-empty ids take precedence over the text. Filter text is used only when there are no
        // ids.
        if (!hasIds) {
            NewspaperFilter currentFilter = this.filter;
            if (currentFilter == null || (query = currentFilter.text) == null) {
                return null;
            }
        } else {
            query = "";
            NewspaperFilter currentFilter = this.filter;
            if (currentFilter != null) {
                List<String> ids = currentFilter.ids;
                if (ids != null) {
                    query = CollectionsKt.joinToString(ids, ",", "", "", -1, "...", null);
                }
            }
        }
        return new Pair<>(activeService, query);
    }

    /**
     * True only when a filter exists and its type is Book.
     */
    public final boolean isBookFilter() {
        NewspaperFilter filter = this.filter;

        return (filter != null ? filter.publicationType : null) == Publication2.PublicationType.Book;
    }

    /**
     * True when the filter has text, even empty text, or a non-empty id list. Without a filter it
     * is false.
     */
    public final boolean hasActiveFilter() {
        NewspaperFilter filter = this.filter;
        String text = filter != null ? filter.text : null;
        if (text == null) {
            boolean hasIds = false;
            if (filter != null) {
                Collection collection = filter.ids;
                if (collection != null && !collection.isEmpty()) {
                    hasIds = true;
                }
            }
            if (!hasIds) {
                return false;
            }
        }
        return true;
    }


    /**
     * The previous value is read before Loading is posted. This lets SearchResultHandler reuse its
     * languages and categories on later pages. Without a filter, only Loading is posted and no
     * request starts.
     */
    public final void searchBooks(String query) {
        // Only the latest books request may deliver results; an earlier one still in flight is disposed.
        this.disposables.clear();
        Resource<SearchResultState> value = this.searchResultsData.getValue();
        this.searchResultsData.setValue(new Resource.Loading<>(null, 3));

        ConsumerSingleObserver observer = null;
        NewspaperFilter filter = this.filter;
        if (filter != null) {
            Single single = this.booksRepository.search(filter, query, 20).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
            IndexedCatalogConsumer onSuccess = new IndexedCatalogConsumer(new SearchResultHandler(query, value, this), 10);
            ErrorConsumer onError = new ErrorConsumer(new SearchErrorHandler(query), 12);
            observer = new ConsumerSingleObserver<>(onSuccess, onError);
            single.subscribe(observer);
        }
        if (observer != null) {
            // Registered so that onCleared() disposes a request still in flight.
            this.disposables.add(observer);
        }
    }

    /**
     * Priority order: a Book filter searches from the first page and ignores the query argument.
     * Otherwise text or ids go to the paging loader. Otherwise the plain query goes to the search
     * loader.
     */
    public final void loadResults(String query) {
        if (this.isBookFilter())
            searchBooks(null);
        else if (this.hasActiveFilter()) {
            Pair<Service, String> serviceQuery = this.buildServiceQuery();
            if (serviceQuery != null) {
                // Skipped when there is no active service or nothing to query.
                this.pagingLoader.loadFirstPage(serviceQuery, null);
            }
        } else {
            this.searchLoader.search(query);
        }
    }

}
