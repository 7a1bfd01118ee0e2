/*
 * Holds the state behind the publications hub screen and exposes it through LiveData: hub items,
 * RSS titles, navigation actions, whether several publications exist, and a count. loadNewspapers
 * builds a NewspaperFilter from the session's service and the current mode, then asks the filter
 * cache for publications. handleNewspapers turns each result into PublicationData on the io
 * scheduler and publishes it on the main thread. updateHubItems and onNewspapersLoaded later add
 * issue lists to that same published PublicationData, so they rely on a first load having
 * published data. onCleared releases the loaders and subscriptions the model creates.
 */
package app.hub2;

import io.reactivex.android.schedulers.AndroidSchedulers;

import app.access.Resource;
import app.access.ResourceProvider;
import app.access.ResourceUtilsKt;
import app.authorization.collect.RetryingConsumer;
import app.catalog.load.CatalogLoadCallback;
import app.catalog.load.RssTitlesConsumer;
import app.catalog.load.CatalogRepository;
import app.catalog2.LatestIssuesRepository;
import app.catalog2.NewspaperFilterCache;
import app.collections2.CollectionsViewModel;
import app.config.AppConfig;
import app.di.AppContainer;
import app.issues.IssuesViewModel;
import app.notifications.NotificationPermissionPolicy;
import app.publications2.PublicationData;
import app.viewmodel.BaseViewModel;

import kotlin.collections.CollectionsKt;

import com.evsanor.eldoradonewstimes.android.R;
import com.evsanor.dravino.android.core.Service;
import com.evsanor.dravino.android.core.catalog.NewspaperFilter;
import com.evsanor.dravino.android.core.catalog.Publication2;
import com.evsanor.dravino.android.publications.model.CidFilter;
import com.evsanor.dravino.android.publications.model.HubItem;
import com.evsanor.dravino.android.publications.model.PubHubConfiguration;
import com.evsanor.dravino.android.publications.model.Section;
import com.evsanor.dravino.android.publications.model.Type;
import com.evsanor.dravino.android.reading.nativeflow.model.Collection;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import kotlin.jvm.functions.Function1;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

import kotlin.Pair;
import kotlin.Unit;

import androidx.lifecycle.MutableLiveData;

import io.reactivex.internal.observers.ConsumerSingleObserver;

import io.reactivex.Single;

import kotlin.jvm.internal.Intrinsics;

import io.reactivex.internal.functions.Functions;


import io.reactivex.schedulers.Schedulers;

import app.session.AppSession;

import io.reactivex.internal.operators.single.SingleFromCallable;

public final class PublicationsHubViewModel extends BaseViewModel {
    public Boolean cachedFlag;
    public Boolean cachedRssFlag;
    public Collection collection;
    /**
     * Issues model for the first publication of a load. It is replaced only when that
     * publication's cid changes, and its subscriptions are cleared in onCleared.
     */
    public IssuesViewModel selectedCidInfo;
    /**
     * Set by ServiceRefreshRunnable from the service's thumbnail URLs. BuildHubItemsCallable
     * copies it into PublicationData.thumbnailUrl.
     */
    public String serviceCode;
    public final boolean isAllSection;
    public final ResourceProvider resources;
    public final NotificationPermissionPolicy notificationPermissionPolicy;
    public boolean useFavorites;
    /**
     * Loads publications for a NewspaperFilter. It is reset before reloads in resetAndReload and
     * again in onCleared.
     */
    public final NewspaperFilterCache repository;
    /**
     * Sized from the publications_latest_issues_count integer resource. The same instance is
     * passed to each IssuesViewModel created in handleNewspapers.
     */
    public final LatestIssuesRepository recentIssuesBuffer;
    /**
     * Read once from the build parameters. It picks the ordering used in BuildHubItemsCallable.
     */
    public final AppConfig.PublicationDetailsSort sortMode;
    public final AppConfig appConfiguration;
    public CollectionsViewModel hubLoader;
    /**
     * ResetStateRunnable sets this back to None. ReloadIfNotOpenedCallback skips reloading while
     * it is Opened.
     */
    public ViewState state;
    /**
     * Starts true until ServiceRefreshRunnable recomputes it. It selects the filter mode in
     * loadNewspapers and the flags given to each built HubItem.Newspaper.
     */
    public boolean latestIssuesOnly;
    /**
     * Main-thread LiveData of the hub's PublicationData. Several methods read its current value
     * back and merge new data into it.
     */
    public final MutableLiveData<Resource<PublicationData>> hubItemsLiveData;
    /**
     * Loads RSS titles. Its cache CompositeDisposable holds those subscriptions and is cleared in
     * onCleared.
     */
    public final CatalogRepository tabLoaders;
    public final CompositeDisposable disposables;
    public final MutableLiveData<Resource<List<String>>> rssFeedLiveData;
    public final MutableLiveData<ActionState> navigationLiveData;
    public final MutableLiveData<Boolean> multiplePubsLiveData;
    public final MutableLiveData<Integer> countLiveData;

    public enum ViewState {
        None,
        Opened,
        Closed
    }

    public PublicationsHubViewModel(ResourceProvider resourcesManager, NotificationPermissionPolicy showRequestNotificationPermissionUseCase) {
        this.resources = resourcesManager;
        this.notificationPermissionPolicy = showRequestNotificationPermissionUseCase;
        this.appConfiguration = AppContainer.getExistingInstance().getAppConfiguration();
        this.disposables = new CompositeDisposable();
        this.state = ViewState.None;
        this.useFavorites = AppContainer.getExistingInstance().getAppConfiguration().onboardingSettings.favoritesEnabled;
        this.repository = new NewspaperFilterCache(null);
        int latestIssuesCount = resourcesManager.getInteger2(R.integer.publications_latest_issues_count);
        this.recentIssuesBuffer = new LatestIssuesRepository(latestIssuesCount, 2);
        this.sortMode = AppContainer.getExistingInstance().getAppConfiguration().oemBuildParams.publicationDetailsSort;
        // The collections loader starts loading at once when a default service exists. That
        // subscription belongs to the loader's own subscriptions, not to this model's disposables.
        CollectionsViewModel collectionsViewModel = new CollectionsViewModel(resourcesManager, this.appConfiguration);
        collectionsViewModel.initialize("", null, null);
        Service service = AppContainer.getExistingInstance().getServiceManager().getDefault();
        if (service != null) {
            Disposable disposable = collectionsViewModel.loadCollections(service, null).subscribe();
            collectionsViewModel.subscriptions.add(disposable);
        }
        this.hubLoader = collectionsViewModel;
        this.latestIssuesOnly = true;
        Section section = CollectionsKt.firstOrNull(PubHubConfiguration.Companion.getOem_home().getItems());
        // True only when the first section of the home configuration has Type.All; an empty
        // configuration gives false.
        this.isAllSection = (section != null ? section.getType() : null) == Type.All;
        this.hubItemsLiveData = new MutableLiveData<>();
        this.tabLoaders = new CatalogRepository(resourcesManager);
        this.rssFeedLiveData = new MutableLiveData<>();
        this.navigationLiveData = new MutableLiveData<>();
        this.multiplePubsLiveData = new MutableLiveData<>();
        this.countLiveData = new MutableLiveData<>();
    }

    /**
     * Static helper used by event callbacks. It empties the filter cache before loading, so the
     * load runs against a reset cache, and then emits a navigation Refresh.
     */
    public static final void resetAndReload(PublicationsHubViewModel publicationsHubViewModel) {
        publicationsHubViewModel.repository.reset();
        publicationsHubViewModel.loadNewspapers();
        publicationsHubViewModel.emitNavigation();
    }

    /**
     * Releases everything this model owns: its own disposables, the RSS loader's (whose filter cache is
     * released so no further loads arrive), the filter cache, issue caches and the selected
     * issues model's subscriptions.
     */
    @Override
    public final void onCleared() {
        this.disposables.clear();
        CatalogRepository rssTitlesLoader = this.tabLoaders;
        rssTitlesLoader.cache.clear();
        rssTitlesLoader.subject.release();
        this.repository.reset();
        this.recentIssuesBuffer.clearCaches();
        this.recentIssuesBuffer.release();
        IssuesViewModel issuesViewModel = this.selectedCidInfo;
        if (issuesViewModel != null) {
            issuesViewModel.eventDisposables.clear();
            issuesViewModel.issuesDisposables.clear();
        }
        super.onCleared();
    }

    /**
     * Read from the app configuration on every call rather than stored.
     */
    public final AppConfig.NewsFeedType getHubType() {
        return AppContainer.getExistingInstance().getAppConfiguration().oemBuildParams.hubType;
    }

    public final boolean isHubEnabled() {
        return AppContainer.getExistingInstance().getAppConfiguration().oemBuildParams.hubEnabled;
    }

    /**
     * Returns without doing anything when the session has no service. Results can arrive two ways:
     * as a non-null return value from the cache, or later through the callback. Both are passed to
     * handleNewspapers with the same filter.
     */
    public final void loadNewspapers() {
        NewspaperFilter newspaperFilter;
        Service service = AppSession.getService();
        if (service == null) {
            return;
        }
        String title = this.resources.getString2(R.string.newspaper_details_label);
        // Falls back to the placeholder label when the configured label has length zero.
        if (title.length() == 0) {
            title = this.resources.getString2(R.string.newspaper_details_label_placeholder);
        }
        Section section = CollectionsKt.firstOrNull(PubHubConfiguration.Companion.getOem_home().getItems());
        boolean allCids = false;
        // allCids is true only when the first home section's cid filter is CidFilter.All. In that
        // case both restrictToCid and restrictCategoriesToCid are set false.
        if (section != null && (section.getCidFilter() instanceof CidFilter.All)) {
            allCids = true;
        }
        if (this.latestIssuesOnly) {
            NewspaperFilter latestIssuesFilter = new NewspaperFilter(NewspaperFilter.FilterMode.LatestIssueDates);
            latestIssuesFilter.setSortType(NewspaperFilter.SortType.Date);
            newspaperFilter = latestIssuesFilter;
        } else {
            NewspaperFilter listFilter = this.useFavorites ? new NewspaperFilter(NewspaperFilter.FilterMode.Favorites) : new NewspaperFilter(NewspaperFilter.FilterMode.All);
            // Favorites sort by Order when the hub type is None and by Date for any other hub
            // type. The All mode always sorts by Order.
            listFilter.setSortType(this.useFavorites ? this.appConfiguration.oemBuildParams.hubType == AppConfig.NewsFeedType.None ? NewspaperFilter.SortType.Order : NewspaperFilter.SortType.Date : NewspaperFilter.SortType.Order);
            newspaperFilter = listFilter;
        }
        newspaperFilter.setService(service);
        newspaperFilter.title = title;
        newspaperFilter.serviceId = service.getName();
        newspaperFilter.restrictToCid = !allCids;
        newspaperFilter.restrictCategoriesToCid = !allCids;
        final NewspaperFilter filter = newspaperFilter;
        // The callback captures this call's filter, so every later delivery is handled with it
        // even if another load has started since.
        Resource<List<Publication2>> result = this.repository.load(filter, new Function1<Resource<List<Publication2>>, Unit>() {
            @Override
            public final Unit invoke(Resource<List<Publication2>> it) {
                PublicationsHubViewModel.this.handleNewspapers(it, filter);
                return Unit.INSTANCE;
            }
        });
        // A non-null immediate result is handled on this thread, separately from any callback
        // deliveries.
        if (result != null) {
            handleNewspapers(result, newspaperFilter);
        }
    }

    /**
     * Clears the issue caches, reloads publications and emits a navigation Refresh. It then sets
     * the RSS loader's stored results back to Idle and reloads the feed.
     */
    public final void refresh() {
        this.recentIssuesBuffer.clearCaches();
        loadNewspapers();
        emitNavigation();
        CatalogRepository rssTitlesLoader = this.tabLoaders;
        rssTitlesLoader.filteredResource = new Resource.Idle();
        rssTitlesLoader.titleNames = new Resource.Idle();
        refreshRssFeed();
    }

    /**
     * Does nothing unless the hub type is PublicationsRSSFeed. The Idle value is set
     * synchronously, while each loader result is posted with postValue so it can be delivered from
     * any thread. With no session service the feed stays Idle.
     */
    public final void refreshRssFeed() {
        if (getHubType() == AppConfig.NewsFeedType.PublicationsRSSFeed) {
            this.rssFeedLiveData.setValue(new Resource.Idle());
            CatalogRepository rssTitlesLoader = this.tabLoaders;
            Function1<Resource<List<String>>, Unit> callback = new Function1<Resource<List<String>>, Unit>() {
                @Override
                public final Unit invoke(Resource<List<String>> it) {
                    PublicationsHubViewModel.this.rssFeedLiveData.postValue(it);
                    return Unit.INSTANCE;
                }
            };
            Service service = AppSession.getService();
            if (service != null) {
                CompositeDisposable cache = rssTitlesLoader.cache;
                Single titles = rssTitlesLoader.loadTitles(service);
                CatalogLoadCallback rssTitlesCallback = new CatalogLoadCallback(callback, rssTitlesLoader);
                // The subscription goes into the loader's cache, so onCleared's cache.clear()
                // disposes it.
                cache.add(titles.subscribe(new RssTitlesConsumer(rssTitlesCallback)));
            }
        }
    }

    /**
     * Merges the issues loaded for one cid into the published PublicationData, synchronized on the
     * view model. Results for any service other than the current default are dropped.
     */
    public final synchronized void onNewspapersLoaded(Resource<List<Publication2>> resource, Pair<Service, String> servicePair) {
        Service service = AppContainer.getExistingInstance().getServiceManager().getDefault();
        if (!Intrinsics.areEqual(servicePair.getFirst(), service)) {
            return;
        }
        if (resource instanceof Resource.Error) {
            this.hubItemsLiveData.setValue(new Resource.Error("", true, null, false, 28));
        }
        if (resource instanceof Resource.Success) {
            // With no published data there is nothing to merge into, so a Success becomes an
            // error.
            PublicationData dataOf = ResourceUtilsKt.dataOf(this.hubItemsLiveData.getValue());
            if (dataOf != null) {
                Map latestIssues = dataOf.latestIssues;
                Object key = servicePair.getSecond();
                Iterable items = (Iterable) ((Resource.Success) resource).data;
                ArrayList arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(items, 10));
                for (Publication2 publication : (Iterable<Publication2>) items) {
                    arrayList.add(new HubItem.Newspaper(publication, false, true, true, false, false, false, false));
                }
                // Stored under the pair's second value, which the check below compares with each
                // newspaper's cid. A repeated key overwrites the earlier list.
                latestIssues.put(key, arrayList);
                // Publish only when the latest issues of every newspaper are known
                boolean allLoaded = true;
                for (HubItem.Newspaper newspaper : dataOf.newspapers) {
                    String cid = newspaper.getNewspaper().cid;
                    if (dataOf.latestIssues.get(cid) == null) {
                        allLoaded = false;
                    }
                }
                // Example: with newspapers for cids a and b, the Success for a only fills the map,
                // and the later Success for b publishes.
                if (allLoaded) {
                    this.hubItemsLiveData.setValue(new Resource.Success(dataOf, false));
                }
            } else {
                this.hubItemsLiveData.setValue(new Resource.Error("", true, null, false, 28));
            }
        }
    }

    /**
     * Turns an issue list into HubItem.Newspaper entries stored in the current data's issues, then
     * republishes the resource's status mapped onto that data. If there is no current data or the
     * resource has no items, the status is still published through mapTo with the current data as
     * it is.
     */
    public final void updateHubItems(Resource<List<Publication2>> resource) {
        PublicationData data;
        Resource<PublicationData> current = this.hubItemsLiveData.getValue();
        PublicationData currentData = current != null ? current.getData() : null;
        Iterable items = resource.getData();
        if (items != null && (data = currentData) != null) {
            List<HubItem.Newspaper> list = data.newspapers;
            // multiple means the current data has more than one newspaper; a null list counts as
            // zero.
            boolean multiple = (list != null ? list.size() : 0) > 1;
            if (AppContainer.getExistingInstance().getAppConfiguration().onboardingSettings.favoritesEnabled) {
                // Keep one publication per cid
                HashSet hashSet = new HashSet();
                ArrayList unique = new ArrayList();
                for (Object item : items) {
                    if (hashSet.add(((Publication2) item).cid)) {
                        unique.add(item);
                    }
                }
                // The deduplicated list is used only if it keeps more than one item. For example,
                // three issues sharing one cid collapse to one, so the original three are kept.
                if (unique.size() > 1) {
                    items = unique;
                }
            }
            ArrayList arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(items, 10));
            for (Publication2 publication : (Iterable<Publication2>) items) {
                // The second argument is false only in latest-issues mode with a single newspaper.
                // For example, latestIssuesOnly true with two newspapers gives true.
                arrayList.add(new HubItem.Newspaper(publication, (this.latestIssuesOnly && !multiple) ? false : true, true, true, false, false, false, false));
            }
            currentData.issues = arrayList;
        }
        this.hubItemsLiveData.setValue(resource.mapTo(currentData));
    }

    /**
     * If the resource carries data, this may refresh the selection and side LiveData, then builds
     * PublicationData off the main thread. Without data, a Loading resource marks the current
     * value as loading and an Error publishes an error.
     */
    public final void handleNewspapers(Resource<List<Publication2>> resource, NewspaperFilter newspaperFilter) {
        List<Publication2> data = resource.getData();
        Unit unit = null;
        if (data != null) {
            Resource<PublicationData> current = this.hubItemsLiveData.getValue();
            boolean shouldUpdate;
            // shouldUpdate holds when nothing with data has been published yet, or when the
            // published data has an empty, non-null newspaper list. A non-empty list skips the
            // selection and observer setup.
            if (current != null && ResourceUtilsKt.hasData(current)) {
                PublicationData currentData = current.getData();
                shouldUpdate = currentData != null && currentData.newspapers != null && currentData.newspapers.isEmpty();
            } else {
                shouldUpdate = true;
            }
            if (shouldUpdate) {
                this.multiplePubsLiveData.postValue(data.size() > 1);
                Publication2 first = CollectionsKt.firstOrNull(data);
                if (first != null) {
                    IssuesViewModel issuesViewModel = this.selectedCidInfo;
                    // A new IssuesViewModel is made only when the first publication's cid differs
                    // from the current selection's publicationId, or when there is no selection
                    // yet.
                    if (!Intrinsics.areEqual(issuesViewModel != null ? issuesViewModel.publicationId : null, first.cid)) {
                        String cid = first.cid;
                        this.selectedCidInfo = new IssuesViewModel(cid, this.recentIssuesBuffer);
                    }
                }
                if (getHubType() != AppConfig.NewsFeedType.PublicationsRSSFeed && getHubType() != AppConfig.NewsFeedType.None) {
                    this.hubLoader.collectionsState.observeForever(new ObserverWrapper(new HubItemCountObserver(this)));
                }
            }
            CompositeDisposable subscriptions = this.disposables;
            BuildHubItemsCallable buildHubItemsCallable = new BuildHubItemsCallable(this, data, newspaperFilter);
            // The callable runs on the io scheduler, and its result is delivered on the Android
            // main thread to HubLoadHandler through RetryingConsumer.
            Single single = new SingleFromCallable(buildHubItemsCallable).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
            HubLoadHandler publicationDataCallback = new HubLoadHandler(this);
            RetryingConsumer retryingConsumer = new RetryingConsumer(publicationDataCallback, 8);
            ConsumerSingleObserver observer = new ConsumerSingleObserver(retryingConsumer, Functions.ON_ERROR_MISSING);
            single.subscribe(observer);
            // Adding the observer to disposables lets onCleared and ResetStateRunnable cancel a
            // pending build.
            subscriptions.add(observer);
            unit = Unit.INSTANCE;
        }
        // unit stays null only when the resource carried no data.
        if (unit == null) {
            if (resource instanceof Resource.Loading) {
                MutableLiveData<Resource<PublicationData>> liveData = this.hubItemsLiveData;
                liveData.setValue(ResourceUtilsKt.toLoading(liveData.getValue()));
            } else if (resource instanceof Resource.Error) {
                this.hubItemsLiveData.setValue(new Resource.Error("", true, null, false, 28));
            }
        }
    }

    /**
     * Uses setValue, so callers must be on the main thread.
     */
    public final void emitNavigation() {
        this.navigationLiveData.setValue(new ActionState.Refresh());
    }
}
