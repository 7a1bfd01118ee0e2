/*
 * Holds the state for a screen that lists collections. collectionsState and filterState are
 * LiveData values; each starts Idle and moves to Loading, then to Success or Error. initialize
 * runs first: it stores the source id, list and title once, may start a publication filter lookup,
 * and either publishes the given list at once or calls fetchCollections. fetchCollections
 * subscribes to the stream built by loadCollections. For the reader's own collections that stream
 * reads a cache or the network, filters the JSON through CollectionsJsonMapper and wraps the list.
 * For any other source it asks the catalog repository. Every subscription goes into one
 * CompositeDisposable.
 */
package app.collections2;

import app.access.Resource;
import app.access.ResourceProvider;
import app.account.MapOperator;
import app.catalog.loader.IndexedCatalogConsumer;
import app.catalog.loader.IndexedCollectionConsumer;
import app.catalog.loader.IndexedConsumer;
import app.catalog.loader.IndexedMappingConsumer;
import app.catalog4.CatalogLoadTask;
import app.catalog6.ArticleCollectionApi;
import app.catalog6.CatalogRepository;
import app.config.AppConfig;
import app.di.AppContainerKt;
import app.di.PremiumSkuValidator;
import app.functions.ErrorMapper;
import app.provider.CollectionsCache;
import app.provider.ConditionalCacheWriter;
import app.session.AppSession;

import com.evsanor.dravino.android.core.Service;
import com.evsanor.dravino.android.core.catalog.NewspaperFilter;
import com.evsanor.dravino.android.core.catalog.NewspaperFilterFactory;
import com.evsanor.dravino.android.core.catalog.Publication2;
import com.evsanor.dravino.android.reading.nativeflow.model.Collection;

import io.reactivex.Single;

import kotlin.Lazy;
import kotlin.LazyKt;

import io.reactivex.disposables.CompositeDisposable;

import java.util.List;
import java.util.Objects;

import io.reactivex.internal.observers.ConsumerSingleObserver;

import io.reactivex.schedulers.Schedulers;

import io.reactivex.android.schedulers.AndroidSchedulers;

import social.gift.CollectionList;

import io.reactivex.internal.operators.single.SingleMap;

import kotlin.jvm.functions.Function1;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class CollectionsViewModel extends ViewModel {
    public final AppConfig appConfiguration;
    /**
     * Resolved on the first getValue through ComponentProvider, which asks the app component.
     * initialize casts the result to rf.CatalogRepository to call filterPublications.
     */
    public final Lazy catalogRepositoryLazy;
    /**
     * Set once by initialize. If both this and sourceTitle are non-null, the list is published
     * without a fetch.
     */
    public List<? extends Collection> collectionsList;
    public final MutableLiveData<Resource<CollectionList>> collectionsState;
    public final MutableLiveData<Resource<Publication2>> filterState;
    public final boolean hasAutoFilter;
    public final ResourceProvider resourcesManager;
    /**
     * Null until initialize sets it, and initialize does its work only while this is null. If
     * initialize is passed a null id, this stays null and a later initialize call runs in full
     * again. Its value also picks the loadCollections branch.
     */
    public String sourceId;
    /** The reader's profile id on the service whose collections are listed (empty while unknown). */
    public String profileId = "";
    /**
     * Becomes the emptyLabel of a list that was passed into initialize.
     */
    public String sourceTitle;
    public final CompositeDisposable subscriptions;

    /**
     * Wraps a loaded list in a CollectionList labelled with the reader's profile id, which opens a collection.
     */
    final class CollectionsWrapper extends Lambda implements Function1 {
        CollectionsWrapper() {
            super(1);
        }

        @Override
        public final Object invoke(Object o) {
            List list = (List) o;
            Intrinsics.checkNotNullParameter(list, "it");
            CollectionList collectionList = new CollectionList(list);
            // profileId is read when the mapping runs, not when the wrapper is created.
            // loadCollections assigns it while it builds the stream.
            collectionList.emptyLabel = CollectionsViewModel.this.profileId;
            return collectionList;
        }
    }

    public CollectionsViewModel(ResourceProvider resourceProvider, AppConfig appConfig) {
        super();
        Intrinsics.checkNotNullParameter(resourceProvider, "resourcesManager");
        Intrinsics.checkNotNullParameter(appConfig, "appConfiguration");
        this.resourcesManager = resourceProvider;
        this.appConfiguration = appConfig;
        this.subscriptions = new CompositeDisposable();
        // The lazy holder delays the call to the app component until the filter lookup needs it.
        this.catalogRepositoryLazy = (Lazy) LazyKt.lazy(ComponentProvider.INSTANCE);
        this.hasAutoFilter = appConfig.oemBuildParams.autoFilter;
        this.filterState = new MutableLiveData<>();
        this.collectionsState = new MutableLiveData<>();
        // fetchCollections starts a load only from Idle, so this starting value is what allows the
        // first fetch.
        this.collectionsState.setValue(new Resource.Idle<>());
        this.filterState.setValue(new Resource.Idle<>());
    }

    /**
     * Returns a Single that is not yet subscribed. In the own-collections branch, profileId is
     * overwritten as soon as this method is called, before any subscription.
     */
    public final Single<CollectionList> loadCollections(Service service, String str) {
        Single fetchOwnerPublications;
        // A null or empty source id loads the reader's own collections. Any other
        // id loads that source's owner publications.
        if (str == null || str.length() == 0) {
            CollectionsCache cacheHelper = AppContainerKt.getComponent().navigationHelper;
            // A null profile id is stored as an empty string. The same value names the cache key
            // and is passed to fetchUserCollections.
            String context = this.profileId = service.getProfileId() != null ? service.getProfileId() : "";
            // Throws here, before any stream is built, if the component has no cache helper.
            Objects.requireNonNull(cacheHelper);
            // Gives each profile its own cache entry, so profile "42" uses
            // "collections_temporary_cache_42" and never another profile's data.
            String str2 = "collections_temporary_cache_" + context;
            // Reuse the cached collections for an hour, otherwise fetch them and refresh the cache
            Single cacheSource = CollectionsCache.isCacheFresh(str2, 3600000L) ? new io.reactivex.internal.operators.single.SingleFromCallable(new CatalogLoadTask(str2, 2)) : new io.reactivex.internal.operators.single.SingleDoOnSuccess(ArticleCollectionApi.fetchUserCollections(service, context), new ConditionalCacheWriter(cacheHelper, true, str2));
            CollectionsJsonMapper collectionsJsonMapper = new CollectionsJsonMapper(this);
            // The cached and the freshly fetched JSON both pass through the same
            // CollectionsJsonMapper, so both get the same category and layout filter.
            SingleMap mappedCollections = new SingleMap(cacheSource, new ErrorMapper(collectionsJsonMapper, 2));
            fetchOwnerPublications = new SingleMap(mappedCollections, new MapOperator(new CollectionsWrapper(), 4));
        } else {
            // This branch skips the cache, the JSON mapping and the profileId update.
            fetchOwnerPublications = CatalogRepository.fetchOwnerPublications(service, str);
        }
        // Work runs on the io scheduler, and results arrive on the Android main thread.
        return fetchOwnerPublications.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * initialize starts the publication filter lookup only when this returns false.
     */
    public final boolean isFilterEnabled() {
        return this.appConfiguration.oemBuildParams.filterEnabled;
    }

    /**
     * Takes the source id, an optional preloaded list and a title. A second call after sourceId is
     * set does nothing.
     */
    public final void initialize(String str, List<? extends Collection> list, String str2) {
        if (this.sourceId == null) {
            this.sourceId = str;
            this.collectionsList = list;
            this.sourceTitle = str2;
            if (!isFilterEnabled()) {
                // Only sources that PremiumSkuValidator accepts get a filter lookup. For any other
                // source filterState stays Idle.
                if (PremiumSkuValidator.isValidSource(str)) {
                    NewspaperFilter createFilter = NewspaperFilterFactory.create();
                    createFilter.sourceId = this.sourceId;
                    // filterState becomes Loading before the subscription, so observers see
                    // Loading until FilterResultHandler or FilterErrorHandler replaces it.
                    this.filterState.setValue(new Resource.Loading<>(null, 3));
                    CompositeDisposable compositeDisposable = this.subscriptions;
                    // observeOn moves the handlers to the main thread, where LiveData.setValue
                    // must be called.
                    Single observeOn = ((rf.CatalogRepository) this.catalogRepositoryLazy.getValue()).filterPublications(createFilter).observeOn(AndroidSchedulers.mainThread());
                    Function1 filterResultHandler = new FilterResultHandler(this);
                    IndexedMappingConsumer indexedMappingConsumer = new IndexedMappingConsumer(filterResultHandler, 5);
                    Function1 filterErrorHandler = new FilterErrorHandler(this);
                    ConsumerSingleObserver consumerObserver = new ConsumerSingleObserver(indexedMappingConsumer, new IndexedCatalogConsumer(filterErrorHandler, 4));
                    observeOn.subscribe(consumerObserver);
                    compositeDisposable.add(consumerObserver);
                }
            }
            // The fetch is skipped only when both a title and a list were given. If either is
            // null, fetchCollections runs and reads the sourceId stored above.
            if (this.sourceTitle == null || this.collectionsList == null) {
                fetchCollections();
                return;
            }
            CollectionList collectionList = new CollectionList(this.collectionsList);
            // Here the title labels the list, while the fetched path labels it with profileId
            // instead.
            collectionList.emptyLabel = this.sourceTitle;
            this.collectionsState.setValue(new Resource.Success<>(collectionList, false));
        }
    }

    /**
     * Does nothing without a current service or when collectionsState is not Idle. Calling this
     * twice in a row subscribes only once, because the first call sets Loading before the second
     * one checks.
     */
    public final void fetchCollections() {
        Service currentService = AppSession.getCurrentService();
        if (currentService != null && (this.collectionsState.getValue() instanceof Resource.Idle)) {
            this.collectionsState.setValue(new Resource.Loading<>(null, 3));
            CompositeDisposable compositeDisposable = this.subscriptions;
            // A null or empty sourceId loads the reader's own collections.
            Single<CollectionList> loadCollections = loadCollections(currentService, this.sourceId);
            Function1 collectionsSuccessHandler = new CollectionsSuccessHandler(this);
            IndexedConsumer indexedConsumer = new IndexedConsumer(collectionsSuccessHandler, 2);
            Function1 collectionsErrorHandler = new CollectionsErrorHandler(this);
            ConsumerSingleObserver consumerObserver = new ConsumerSingleObserver(indexedConsumer, new IndexedCollectionConsumer(collectionsErrorHandler, 2));
            loadCollections.subscribe(consumerObserver);
            compositeDisposable.add(consumerObserver);
        }
    }
}
