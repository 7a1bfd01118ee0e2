/*
 * Backs the publications hub screen. It turns a section configuration into an ordered list of hub
 * rows and publishes that list as a Resource through resultState. It also posts filter data and
 * sends one-off navigation actions. buildHubSections picks the configuration from the OEM, explore
 * and showOemHome flags, walks its sections and reads cached resources from the publication,
 * issue, category and book loaders; several of those loaders get callbacks that call
 * buildHubSections again when their data arrives. loadCategories and loadServices refresh
 * categories, filters and per-service catalogs, and processFilterArgs turns launch arguments into
 * filters and actions. onCleared releases the loaders and subscriptions these paths start.
 */
package app.publications3;

import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelKt;

import ads2.Placement;
import ads2.Position;
import ads2.AdUnit;
import ads2.AdsRepository;
import activity.ActivityItem;
import books.BooksRepository;
import config.DalraVanConfigurationItem;
import app.dalravan.DalraVanConfigProvider;
import app.access.Resource;
import app.access.ResourceUtilsKt;
import app.access.ResourceProvider;
import app.access.SubscriptionState;
import app.config.AppConfig;
import config.ConsumerAdapter;
import app.di.ServiceLocator;
import documents.CatalogKey;
import app.catalog6.DocumentParser;
import app.catalog6.GsonWrapper;
import mappers.MapperAdapter;
import filterbuttons.FilterItem;
import filterbuttons.FilterItemsCache;
import flows.ChannelEvents;
import hotspot.HotspotManager;
import mirovik.MirovikRepository;
import app.catalog2.BrazeCardsStore;
import app.catalog2.ItemsLoader;
import app.catalog2.FeaturedContentRepository;
import app.catalog2.LatestIssuesRepository;
import app.catalog2.NewspaperFilterCache;
import model.ActionAdapter;
import app.catalog4.Category;
import model.Country;
import model.Language;
import app.catalog.filtermenu.PublicationFilterAction;
import app.notifications.NotificationPermissionPolicy;
import permissions.PermissionHelper;
import permissions.PermissionUtils;
import rf.CatalogRepository;
import io.reactivex.subjects.PublishSubject;
import tasks.ServiceCatalogLoader;
import trial.TrialEligibilityDelegate;

import com.evsanor.dravino.android.core.Service;
import com.evsanor.dravino.android.core.ServiceManager;
import com.evsanor.dravino.android.core.UserServiceManager;
import com.evsanor.dravino.android.core.catalog.Publication2;
import com.evsanor.dravino.android.core.catalog.NewspaperFilter;
import com.evsanor.dravino.android.core.catalog.NewspaperFilters;
import com.evsanor.dravino.android.core.catalog.books.model.Book;
import com.evsanor.dravino.android.core.catalog.books.model.BookPagedResult;
import com.evsanor.dravino.android.core.net.ApiRequest;
import com.evsanor.dravino.android.deeplinking.DeepLinkItem;
import com.evsanor.dravino.android.deeplinking.DeepLinkResolver;
import com.evsanor.dravino.android.publications.model.CidFilter;
import com.evsanor.dravino.android.publications.model.Document;
import com.evsanor.dravino.android.publications.model.HubItem;
import com.evsanor.dravino.android.publications.model.HubItemView;
import com.evsanor.dravino.android.publications.model.Mode;
import com.evsanor.dravino.android.publications.model.PubHubConfiguration;
import com.evsanor.dravino.android.publications.model.PubHubConfigurationKt;
import com.evsanor.dravino.android.publications.model.Section;
import com.evsanor.dravino.android.publications.model.Sort;
import com.evsanor.dravino.android.publications.model.SubConfig;
import com.evsanor.dravino.android.publications.model.Type;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import io.reactivex.Completable;
import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.internal.observers.CallbackCompletableObserver;
import io.reactivex.schedulers.Schedulers;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.NoWhenBranchMatchedException;
import kotlin.Pair;
import kotlin.Result;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.text.StringsKt;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.channels.BufferOverflow;
import kotlinx.coroutines.channels.Channel;
import kotlinx.coroutines.channels.ChannelKt;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

import timber.log.Timber;

import documents.AccountResolver;
import app.catalog2.CatalogRepositoryProvider;

/**
 * Implements FilterDataSource by exposing filterData as the filter data and hubEvents as the
 * filter state. The fields below mix three kinds of value: injected dependencies, objects taken
 * from ServiceLocator at construction, and mutable state that buildHubSections, loadCategories and
 * the loader callbacks share.
 */
public final class PublicationsHubViewModel extends ViewModel implements FilterDataSource {
    /**
     * Last non-empty Recommended row. It is kept while a reload has produced nothing yet, so the
     * row stays on screen during a refresh, and it is set to null only once the load has finished
     * with no publications.
     */
    public HubItemView.FeaturedPublications featuredPublications;
    /**
     * Chooses between the OEM home and OEM explorer configurations when OEM is on. Both
     * buildHubSections and processFilterArgs read it, so set it before either runs or they will
     * use the other configuration.
     */
    public boolean showOemHome;
    public boolean hasCombinedServices;
    /**
     * Set to true by loadCategories when any service has an account with access or a hotspot is
     * available. Nothing in this class sets it back to false. Its value is passed to
     * FilterItemsCache.getItems.
     */
    public boolean hasServiceContent;
    public String currentCid;
    // Set from the books availability check; until it answers, the books section loads as before.
    public boolean booksAvailable = true;
    /**
     * Stays null until a co-branding load stores a result. While it is null, each buildHubSections
     * launches DalraVanLoadTask. A failed Result counts as no configuration, both in
     * buildHubSections and in insertBanners.
     */
    public Result<DalraVanConfigurationItem> dalraVanResult;
    public final AppConfig appConfig;
    public final BooksRepository booksRepository;
    public final ResourceProvider resourcesManager;
    public final PermissionHelper permissionHelperWrapper;
    public final BrazeCardsStore brazeRepository;
    public final DeepLinkResolver deepLinking;
    public final NotificationPermissionPolicy showRequestNotificationPermissionUseCase;
    public final TrialEligibilityDelegate trialEligibilityDelegate;
    public final MirovikRepository mirovikRepository;
    public final DalraVanConfigProvider getDalraVanUseCases;
    /**
     * Returned by getFilterState as the FilterDataSource filter state.
     */
    public final MutableLiveData<PublicationFilterAction> hubEvents;
    /**
     * loadCategories posts one FilterData here per run; getFilterData exposes it as plain
     * LiveData.
     */
    public final MutableLiveData<FilterDataSource.FilterData> filterData;
    /**
     * Carries one-off actions from sendAction to the screen. eventFlow reads it with
     * receiveAsFlow, so each action is received by a single collector and is consumed rather than
     * replayed.
     */
    public final Channel<PublicationsHubAction> eventChannel;
    public final Flow<PublicationsHubAction> eventFlow;
    public final ServiceManager serviceManager;
    public final UserServiceManager userServiceManager;
    /**
     * Holds the categories Resource. loadCategories writes its query and result, buildHubSections
     * reads the result and calls requestItems, and onCleared resets it to Idle.
     */
    public final ItemsLoader categoriesLoader;
    /**
     * Cache of publication resources per filter. load starts a fetch and takes a callback.
     * buildNewspaperItems looks up the same filter object in cache, so a row only appears for a
     * filter that was loaded.
     */
    public final NewspaperFilterCache publicationsLoader;
    /**
     * Featured documents: loadDocument takes its featured service and storage, and onCleared
     * disposes and resets it.
     */
    public final FeaturedContentRepository documentsLoader;
    public final history.RecentDocuments recentDocuments;
    /**
     * Read once at construction from the compact layout setting. Every grid and section row built
     * here uses this value.
     */
    public final boolean isCompactGrid;
    public final PublishSubject<Integer> pageSignal;
    /**
     * The catalog repository is created on the first catalogRepository() call, not in the
     * constructor.
     */
    public final Lazy<CatalogRepository> catalogLazy;
    /**
     * Holds the RxJava subscriptions made by loadDocument and loadServices; onCleared disposes
     * them all at once.
     */
    public final CompositeDisposable disposables;
    /**
     * Starts Idle. loadCategories replaces it with Success only when filter items are non-empty,
     * and the CommonFilterButtons section reads both its data and its loading state.
     */
    public Resource<LocalStoreFilters> filtersState;
    /**
     * Final output of buildHubSections. It is Success with rows, Loading when nothing was built
     * but a section is still loading, or Error with a server message. It starts as Loading, so
     * collectors see Loading until the first build.
     */
    public final MutableStateFlow<Resource> resultState;
    public final MutableLiveData<Boolean> isFirstLoad;
    /**
     * buildHubSections posts null to it before each build, and insertBanners reads a null value as
     * false.
     */
    public final MutableLiveData<Boolean> bannersEnabled;
    /**
     * Marks a loadServices run in progress so a second call returns early instead of starting
     * another load.
     */
    public final MutableLiveData<Boolean> isServicesLoading;
    /**
     * Refilled by loadCategories with the catalog's promotions for the local filter and passed
     * into each FilterData.
     */
    public final ArrayList categoryFilters;
    /**
     * Refilled by loadCategories with the catalog's suggestions for the local filter and passed
     * into each FilterData.
     */
    public final ArrayList serviceFilters;
    /**
     * Issue cache used by addServiceIssues, addIssueList and the LatestIssues section, keyed by
     * the Pair each of them builds.
     */
    public final LatestIssuesRepository latestIssuesLoader;
    /**
     * Stored banner cards that insertBanners puts first in the banner row; it starts as an empty
     * list.
     */
    public List<HubItem.BrazeBanner> brazeBanners;
    /**
     * Fixed at construction: true only when standalone mode is on and explore is off.
     */
    public final boolean isOemHome;
    /** The analytics tracker the hub reports offer responses to. */
    public final app.analytics3.AnalyticsTracker appRepository = ServiceLocator.getInstance().analyticsTracker;
    /** Rebuilds the hub's filters when the catalog changes. */
    public final FiltersRepository filtersRepository = new FiltersRepository();
    /** The category and other references the hub was opened with. */
    public final HubFilter filter = new HubFilter();
    /** Whether the user is signed in on a registered account. */
    public final UserStore userStore = new UserStore();
    /** Trial offers: eligibility check of the service and the products it offers. */
    public final app.trial.TrialEligibility trialEligibility;
    /** The filter sections the hub's toolbar shows. */
    public final MutableLiveData<List<FilterItem>> sections = new MutableLiveData<>();
    /** Error messages shown to the user in an alert. */
    public final MutableLiveData<String> message = new MutableLiveData<>();

    /** Rebuilds the categories and filters from the catalog, keeping the books as they are. */
    public final class FiltersRepository {
        /**
         * Runs loadCategories on the caller's thread, including its catalog queries. Passing false
         * means FilterItemsCache is not asked to refresh books and booksRepository.refresh is
         * skipped.
         */
        public final void refresh() {
            loadCategories(PublicationsHubViewModel.this, false);
        }
    }

    /** References taken from the arguments the hub was opened with. */
    public static final class HubFilter {
        /** The category argument, or null when the hub was opened without one. */
        public String categoryRef;
    }

    /** The user as the hub sees it. */
    public final class UserStore {
        /** A guest has no default service, or one without a registered user. */
        public final boolean isGuest() {
            Service service = serviceManager.getDefault();
            return service == null || !service.isRegisteredUser();
        }
    }

    /**
     * Stores the injected dependencies and takes the service managers, recent documents, layout
     * setting and hotspot manager from ServiceLocator. It also writes booksRepository into the
     * shared FilterItemsCache singleton, so that cache uses the repository of the most recently
     * constructed hub.
     */
    public PublicationsHubViewModel(AppConfig appConfig, BooksRepository booksRepository, ResourceProvider resourcesManager,
            PermissionHelper permissionHelperWrapper, BrazeCardsStore brazeRepository, DeepLinkResolver deepLinking,
            NotificationPermissionPolicy showRequestNotificationPermissionUseCase,
            TrialEligibilityDelegate trialEligibilityDelegate, MirovikRepository mirovikRepository,
            DalraVanConfigProvider getDalraVanUseCases) {
        super();
        this.appConfig = appConfig;
        this.booksRepository = booksRepository;
        this.resourcesManager = resourcesManager;
        this.permissionHelperWrapper = permissionHelperWrapper;
        this.brazeRepository = brazeRepository;
        this.deepLinking = deepLinking;
        this.showRequestNotificationPermissionUseCase = showRequestNotificationPermissionUseCase;
        this.trialEligibilityDelegate = trialEligibilityDelegate;
        this.mirovikRepository = mirovikRepository;
        this.getDalraVanUseCases = getDalraVanUseCases;
        this.hubEvents = new MutableLiveData<>();
        this.filterData = new MutableLiveData<>();
        Channel<PublicationsHubAction> channel = ChannelKt.Channel(-1, BufferOverflow.SUSPEND, null);
        this.eventChannel = channel;
        // eventFlow wraps the same channel that sendAction writes to, so actions sent at any time
        // reach whoever collects eventFlow.
        this.eventFlow = FlowKt.receiveAsFlow(channel);
        this.serviceManager = ServiceLocator.getInstance().getServiceManager();
        this.userServiceManager = ServiceLocator.getInstance().getUserServiceManager();
        HotspotManager hotSpotManager = ServiceLocator.getInstance().getHotspotManager();
        this.categoriesLoader = new ItemsLoader();
        this.publicationsLoader = new NewspaperFilterCache(hotSpotManager);
        this.documentsLoader = new FeaturedContentRepository();
        this.recentDocuments = ServiceLocator.getInstance().recentDocuments;
        // The compact-grid flag is taken from the app configuration in ServiceLocator, not from
        // the injected appConfig.
        this.isCompactGrid = ServiceLocator.getInstance().getAppConfiguration().compactLayout.enabled;
        this.pageSignal = PublishSubject.create();
        this.catalogLazy = LazyKt.lazy(CatalogRepositoryProvider.INSTANCE);
        this.disposables = new CompositeDisposable();
        this.filtersState = new Resource.Idle<>();
        this.resultState = StateFlowKt.MutableStateFlow(new Resource.Loading<>(null, 3));
        this.isFirstLoad = new MutableLiveData<>();
        this.bannersEnabled = new MutableLiveData<>();
        this.isServicesLoading = new MutableLiveData<>();
        this.categoryFilters = new ArrayList<>();
        this.serviceFilters = new ArrayList<>();
        // The first argument is the publications_latest_issues_count integer resource, read once
        // here.
        this.latestIssuesLoader = new LatestIssuesRepository(
                resourcesManager.getInteger2(com.evsanor.eldoradonewstimes.android.R.integer.publications_latest_issues_count),
                2);
        this.brazeBanners = CollectionsKt.emptyList();
        // Uses the injected appConfig, unlike loadCategories and buildHubSections, which read the
        // configuration from ServiceLocator on each call.
        this.isOemHome = appConfig.standalone.enabled && !appConfig.explore.enabled;
        FilterItemsCache.getInstance().booksRepository = booksRepository;
        // The trial eligibility helper is built on the delegate's client, so both talk to the same
        // backend object.
        this.trialEligibility = new app.trial.TrialEligibility(trialEligibilityDelegate.client);
    }

    /**
     * Rebuilds categories, promotion and suggestion filters and filter buttons, then posts a
     * FilterData. In order, it: sets the category query from the loader's service; decides whether
     * the first OEM explorer section shows all cids; loads categories for the active service;
     * refills both filter lists; updates hasServiceContent; fetches filter items; and optionally
     * refreshes books. All catalog calls run directly on the calling thread.
     */
    public static final void loadCategories(PublicationsHubViewModel viewModel, boolean refreshBooks) {
        Timber.Forest log = Timber.Forest;
        log.d("BOOK", "loadCategories");
        log.d("PublicationsHubVM", "loadCategories 1");
        ItemsLoader loader = viewModel.categoriesLoader;
        // The query is the CatalogKey value for the loader's service, cast to String. Without a
        // service the previous query stays in place.
        if (loader.getService() != null) {
            loader.query = (String) CatalogKey.of(loader.getService()).getValue();
        }
        AppConfig config = ServiceLocator.getInstance().getAppConfiguration();
        boolean oemEnabled = config.oem.enabled;
        CidFilter noCidFilter = null;
        boolean showAll;
        // showAll is true only when OEM and explore are both on and the first explorer section's
        // cid filter is CidFilter.All. For example, with OEM on and explore off, showAll is false
        // and categories are limited to cids.
        if (oemEnabled && config.explore.enabled) {
            Section section = CollectionsKt.firstOrNull(PubHubConfiguration.Companion.getOem_explorer().getItems());
            showAll = (section != null ? section.getCidFilter() : noCidFilter) instanceof CidFilter.All;
        } else {
            showAll = false;
        }
        Service service = ServiceLocator.getInstance().getServiceManager().getActiveService();
        NewspaperFilter categoriesFilter = NewspaperFilters.createDefault();
        // The chained assignment gives both restriction flags the same value, !showAll.
        categoriesFilter.restrictCategoriesToCid = categoriesFilter.restrictToCid = !showAll;
        if (service != null) {
            // Without an active service, the filter keeps whatever services createDefault gave it.
            categoriesFilter.services = Collections.singletonList(service);
        }
        List<Category> categories = ServiceLocator.getInstance().getCatalogRepository().loadCategories(categoriesFilter, false, false);
        // An empty category list leaves the loader's previous result in place, so a run that finds
        // nothing does not clear categories already shown.
        if (!categories.isEmpty()) {
            loader.result = new Resource.Success<>(categories, false);
        }
        log.tag("PublicationsHubVM");
        log.d("loadCategories 2");
        // A second filter, used for promotions, suggestions and filter items. It is tied to the
        // active service only when that service is a hotspot.
        NewspaperFilter localFilter = NewspaperFilters.createDefault();
        Service activeService = viewModel.getActiveService();
        if (activeService != null && activeService.isHotspot()) {
            localFilter.setService(activeService);
        }
        log.tag("PublicationsHubVM");
        log.d("loadCategories 3");
        // Each list is cleared before refilling, so repeated calls do not pile up entries.
        viewModel.categoryFilters.clear();
        viewModel.categoryFilters.addAll(viewModel.catalogRepository().getPromotions(localFilter));
        viewModel.serviceFilters.clear();
        viewModel.serviceFilters.addAll(viewModel.catalogRepository().getSuggestions(localFilter));
        log.tag("PublicationsHubVM");
        log.d("loadCategories 4");
        // A service counts when its subscription has access. When the subscription field is null,
        // the account AccountResolver returns is checked instead. Services without access leave
        // the flag unchanged.
        for (Service linkedService : ServiceLocator.getInstance().getServiceManager().getServices()) {
            SubscriptionState account = linkedService.subscription;
            if (account == null) {
                account = AccountResolver.resolve(linkedService);
            }
            if (account != null && account.hasAccess()) {
                viewModel.hasServiceContent = true;
            }
        }
        log.tag("PublicationsHubVM");
        log.d("loadCategories 5");
        // An available hotspot also counts as service content, even with no subscribed service.
        if (viewModel.isHotSpotAvailable()) {
            viewModel.hasServiceContent = true;
        }
        log.tag("PublicationsHubVM");
        log.d("loadCategories 6");
        // The filter items depend on hasServiceContent as just updated, and refreshBooks is passed
        // through to the cache.
        List<FilterItem> filterItems = FilterItemsCache.getInstance().getItems(viewModel.hasServiceContent, localFilter,
                refreshBooks);
        log.tag("PublicationsHubVM");
        log.d("loadCategories 7");
        // As with categories, an empty item list keeps the previous filtersState.
        if (!filterItems.isEmpty()) {
            viewModel.filtersState = new Resource.Success<>(new LocalStoreFilters(localFilter, filterItems), false);
        }
        log.tag("PublicationsHubVM");
        log.d("loadCategories 8");
        // Categories come from the loader's result, which may be this call's or an earlier one;
        // missing data becomes an empty list.
        List<Category> loadedCategories = viewModel.categoriesLoader.result.getData();
        List<Category> categoryList = loadedCategories == null ? CollectionsKt.<Category>emptyList() : loadedCategories;
        // postValue lets this run off the main thread; observers get the new FilterData once the
        // main thread handles it.
        viewModel.filterData.postValue(new FilterDataSource.FilterData(categoryList, viewModel.categoryFilters,
                viewModel.serviceFilters, null, filterItems));
        log.d("PublicationsHubVM", "loadCategories 9");
        // Books are refreshed last, after the filter data has been posted.
        if (refreshBooks) {
            viewModel.booksRepository.refresh();
        }
        log.tag("PublicationsHubVM");
        log.d("loadCategories 10");
    }

    /**
     * Fetches one document for the featured service and hands the parsed result to
     * DocumentLoadedHandler on the main thread. With no featured service nothing is requested and
     * nothing is added to disposables. The subscription goes into disposables, so onCleared
     * cancels a request still in flight.
     */
    public static final void loadDocument(PublicationsHubViewModel viewModel, int documentId) {
        FeaturedContentRepository loader = viewModel.documentsLoader;
        Service service = loader.getFeaturedService();
        Single request;
        if (service != null) {
            GsonWrapper documentsService = loader.storage;
            // The document id is appended to the path; for example, id 42 requests
            // catalog/v1/documents/42.
            Single response = new ApiRequest(service, "catalog/v1/documents/" + documentId).execute();
            DocumentParser parser = new DocumentParser(documentsService);
            // The raw response is turned into a document by DocumentParser, which reads through
            // the loader's storage wrapper.
            request = response.map(new MapperAdapter(parser, 0));
        } else {
            request = null;
        }
        if (request != null) {
            // Only the delivery moves to the main thread; where the request itself runs is decided
            // by ApiRequest.
            Single observed = request.observeOn(AndroidSchedulers.mainThread());
            DocumentLoadedHandler handler = new DocumentLoadedHandler(viewModel);
            Disposable disposable = observed.subscribe(new ConsumerAdapter(handler));
            viewModel.disposables.add(disposable);
        }
    }

    /**
     * Copies a featured document's title into the recent-documents entry at listIndex. listIndex
     * is parsed as an int only when a matching document exists; a non-numeric value then throws
     * NumberFormatException, which processFilterArgs catches and logs.
     */
    public static final void updateDocumentTitle(PublicationsHubViewModel viewModel, int documentId, String listIndex) {
        DocumentIdMatcher matcher = new DocumentIdMatcher(documentId);
        // documents is a static field of FeaturedContentRepository. When it is null or no document has this
        // id, the title stays unchanged, and only the first match is used.
        List<Document> documents = FeaturedContentRepository.featuredDocuments;
        ArrayList<Document> matches;
        if (documents != null) {
            matches = new ArrayList<>();
            for (Document document : documents) {
                if ((Boolean) matcher.invoke(document)) {
                    matches.add(document);
                }
            }
        } else {
            matches = null;
        }
        if (matches != null) {
            Document document = CollectionsKt.firstOrNull(matches);
            if (document != null) {
                // The parsed listIndex is an index into recent documents, so it must be in range
                // for that list.
                ServiceLocator.getInstance().recentDocuments.updateTitle(Integer.parseInt(listIndex), document.getTitle());
            }
        }
    }

    /**
     * Scopes the filter to the active service. With no active service, addPublications gets null,
     * adds nothing and returns the loading state of a null resource.
     */
    public static boolean addSection(PublicationsHubViewModel viewModel, List<HubItemView<?>> list, NewspaperFilter filter,
            Section section) {
        Service service = viewModel.getActiveService();
        return viewModel.addPublications(list, filter, section, service != null ? Collections.singletonList(service) : null);
    }

    /**
     * Tears down what this view model started: RxJava subscriptions, both publication loaders, the
     * categories gate and state, the featured documents and the books state. By RxJava's
     * CompositeDisposable rules, any subscription added to disposables after this point is
     * disposed at once.
     */
    @Override
    public final void onCleared() {
        disposables.dispose();
        publicationsLoader.release();
        latestIssuesLoader.release();
        ItemsLoader loader = categoriesLoader;
        // The gate is disposed before the result is reset, so a request still pending cannot write
        // into the freshly reset state through it.
        loader.gate.dispose();
        // The categories resource goes back to Idle and the pending-request flag is cleared, so a later load starts
        // from an empty state.
        loader.result = new Resource.Idle<>();
        loader.loading = false;
        FeaturedContentRepository documents = this.documentsLoader;
        documents.disposables.dispose();
        documents.reset();
        // Books are cleared last, after the loaders they feed into the hub have been released.
        booksRepository.clear();
    }

    /**
     * Builds one banner row and inserts it into the hub list. The row starts with the stored
     * banner cards, followed by HubItem.buildBannerList output. The row goes at index 5 when a
     * co-branding configuration exists and at index 4 otherwise. It is only inserted when the list
     * is longer than that index; with 4 rows and no co-branding the check 4 < 4 fails and no row
     * is added.
     */
    public final void insertBanners(List<HubItemView<?>> list, ActivityItem firstBanner, ActivityItem secondBanner) {
        // The fine-location grant is checked on each call and passed to buildBannerList, so the
        // banner choice follows the current permission.
        boolean hasLocationPermission = PermissionUtils.isGranted(permissionHelperWrapper.context,
                "android.permission.ACCESS_FINE_LOCATION");
        Boolean enabled = bannersEnabled.getValue();
        // A null value, as posted by buildHubSections, counts as banners disabled.
        boolean showBanners = enabled == null ? Boolean.FALSE : enabled;
        DalraVanConfigurationItem dalraVanConfig = null;
        if (dalraVanResult != null) {
            // Only a successful co-branding result moves the banner row down by one.
            Object value = ResultValues.valueOrNull(dalraVanResult);
            if (!(value instanceof Result.Failure)) {
                dalraVanConfig = (DalraVanConfigurationItem) value;
            }
        }
        // The banner row goes below the co-branding block when one is shown
        int position;
        if (dalraVanConfig != null) {
            position = 5;
        } else {
            position = 4;
        }
        // The stored cards are added even when the list is too short, but they are only used if
        // the row is inserted below.
        ArrayList banners = new ArrayList<>();
        if (!brazeBanners.isEmpty()) {
            banners.addAll(brazeBanners);
        }
        if (position < list.size()) {
            banners.addAll(HubItem.Companion.buildBannerList(hasLocationPermission, showBanners,
                    booksRepository.getBannerState(), firstBanner, secondBanner));
            // A row is added only when at least one banner exists; when the stored cards and
            // buildBannerList both give nothing, the list is unchanged.
            if (!banners.isEmpty()) {
                list.add(position, new HubItemView.BannerSection(banners));
            }
        }
    }

    /**
     * Requests publications for filter within services and, if the cache already holds some,
     * appends an optional header and then a grid or a PublicationsSection. Null services adds
     * nothing. The return value is whether the publication resource is still loading, which
     * buildHubSections uses to stop its walk.
     */
    public final boolean addPublications(List<HubItemView<?>> list, NewspaperFilter filter, Section section,
            List<Service> services) {
        Resource<List<Publication2>> resource;
        if (services != null) {
            // This changes the caller's filter, so the load and the cache lookup below both use
            // the same object.
            filter.services = services;
            // When the load finishes, the callback rebuilds the whole hub, so the rows appear on
            // the next pass.
            resource = publicationsLoader.load(filter, loaded -> {
                buildHubSections();
                return Unit.INSTANCE;
            });
            // Reads what is cached right now; on the first call this is usually empty, and the
            // callback's rebuild fills it in.
            List<HubItem.Newspaper> newspapers = buildNewspaperItems(filter);
            if (!newspapers.isEmpty()) {
                if (section.getShow_title()) {
                    int columnCount = resourcesManager
                            .getInteger(com.evsanor.eldoradonewstimes.android.R.integer.publications_column_count);
                    // See-all needs more than columnCount + 1 items. For example, with 3 columns a
                    // section needs 5 or more publications to show it.
                    boolean seeAll = section.getSeeAll() && newspapers.size() > columnCount + 1;
                    HubItem.NewspaperFilter headerFilter = new HubItem.NewspaperFilter(filter);
                    String defaultTitle = filter.title;
                    String titleResKey = section.getTitle_res_key();
                    String title = section.getTitle();
                    // A title resource key wins over the section title. The PR.Android. prefix is
                    // stripped and the rest is looked up as a string name; for example,
                    // PR.Android.top_news becomes top_news. An unknown name falls back to the
                    // filter title, not the section title. Without a key, an empty or null section
                    // title also falls back to the filter title.
                    if (titleResKey != null && titleResKey.length() > 0) {
                        String resourceName = titleResKey.startsWith("PR.Android.")
                                ? titleResKey.substring("PR.Android.".length()) : titleResKey;
                        ResourceProvider resources = resourcesManager;
                        // Android's getIdentifier returns 0 when no string of that name exists in
                        // the app package.
                        int identifier = resources.context.getResources().getIdentifier(resourceName, "string",
                                resources.context.getPackageName());
                        if (identifier != 0) {
                            title = resourcesManager.getString2(identifier);
                        } else {
                            title = defaultTitle;
                        }
                    } else if (title == null || title.length() <= 0) {
                        title = defaultTitle;
                    }
                    list.add(new HubItemView.PublicationsHeader(headerFilter, title, seeAll, section.getNew(),
                            section.getStandout()));
                }
                // Grid mode gives a PublicationsGrid; every other mode gives a
                // PublicationsSection.
                if (section.getMode() == Mode.Grid) {
                    list.add(new HubItemView.PublicationsGrid(newspapers, isCompactGrid, filter));
                } else {
                    list.add(new HubItemView.PublicationsSection(newspapers, isCompactGrid, filter));
                }
            }
        } else {
            resource = null;
        }
        return ResourceUtilsKt.isLoading(resource);
    }

    /**
     * Shows the latest issues of one cid for one service. Returns false without a service;
     * otherwise it returns whether the issue resource is still loading. The filter takes its title
     * from the first issue and is narrowed to cid, so a header or see-all opens exactly these
     * issues.
     */
    public final boolean addServiceIssues(List<HubItemView<?>> list, String cid, Section section, Service service) {
        if (service == null) {
            return false;
        }
        // The cache key is the service plus the cid, so each cid of a service has its own cached
        // issue list.
        Pair pair = new Pair<>(service, cid);
        Resource<List<Publication2>> resource = latestIssuesLoader.getIssues(pair, loaded -> {
            buildHubSections();
            return Unit.INSTANCE;
        });
        List<Publication2> items;
        // A missing resource or missing data is treated as no issues, and the method then adds
        // nothing.
        if (resource == null || (items = resource.getData()) == null) {
            items = CollectionsKt.emptyList();
        }
        if (!items.isEmpty()) {
            Publication2 first = items.get(0);
            // A null first-issue title leaves the default filter title in place.
            NewspaperFilter filter = NewspaperFilters.createDefault();
            String title = first.title;
            if (title != null) {
                filter.title = title;
            }
            filter.cid = cid;
            if (section.getShow_title()) {
                // With see-all on, the header's see-all flag is set only when there is more than
                // one issue; with see-all off, a plain text header is used instead.
                if (section.getSeeAll()) {
                    String headerTitle = first.title;
                    list.add(new HubItemView.PublicationsHeader(new HubItem.NewspaperFilter(filter),
                            headerTitle == null ? "" : headerTitle, items.size() != 1, section.getNew(),
                            section.getStandout()));
                } else {
                    String headerTitle = first.title;
                    list.add(new HubItemView.TextHeader(new HubItem.Text(headerTitle != null ? headerTitle : "")));
                }
            }
            ArrayList<HubItem.Newspaper> newspapers = new ArrayList<>(items.size());
            for (Publication2 item : items) {
                // Each item gets the opposite of show_title, so the item-level flag is on exactly
                // when there is no header.
                newspapers.add(new HubItem.Newspaper(item, !section.getShow_title(), false, false, false, 28, null));
            }
            if (section.getMode() == Mode.Grid) {
                list.add(new HubItemView.PublicationsGrid(newspapers, isCompactGrid, filter));
            } else {
                list.add(new HubItemView.PublicationsSection(newspapers, isCompactGrid, filter));
            }
        }
        return ResourceUtilsKt.isLoading(resource);
    }

    /**
     * Puts several publications of one service into a single row. The cache key is the service
     * plus the issues joined with commas through CidSelector. The service is used as given,
     * without a null check.
     */
    public final boolean addIssueList(List<HubItemView<?>> list, List<? extends Publication2> issues, Section section,
            Service service) {
        Pair pair = new Pair<>(service, CollectionsKt.joinToString(issues, ",", "", "", -1, "...", CidSelector.INSTANCE));
        Resource<List<Publication2>> resource = latestIssuesLoader.getIssues(pair, loaded -> {
            buildHubSections();
            return Unit.INSTANCE;
        });
        List<Publication2> items;
        if (resource == null || (items = resource.getData()) == null) {
            items = CollectionsKt.emptyList();
        }
        if (!items.isEmpty()) {
            NewspaperFilter filter = NewspaperFilters.createDefault();
            // The filter lists every input issue's cid, even when the loaded items are fewer, so
            // see-all covers the whole group.
            ArrayList<String> cids = new ArrayList<>(issues.size());
            for (Publication2 issue : issues) {
                cids.add(issue.cid);
            }
            filter.cids = cids;
            String title = section.getTitle();
            // A null section title falls back to the other_issues string; an empty one is kept as
            // it is.
            filter.title = title == null
                    ? resourcesManager.getString2(com.evsanor.eldoradonewstimes.android.R.string.other_issues)
                    : title;
            // Here the header passes the section's see-all flag unchanged, unlike
            // addServiceIssues, which also checks the issue count.
            if (section.getShow_title()) {
                list.add(new HubItemView.PublicationsHeader(new HubItem.NewspaperFilter(filter), filter.title,
                        section.getSeeAll(), section.getNew(), section.getStandout()));
            }
            ArrayList<HubItem.Newspaper> newspapers = new ArrayList<>(items.size());
            for (Publication2 item : items) {
                newspapers.add(new HubItem.Newspaper(item, !section.getShow_title(), false, false, false, 28, null));
            }
            if (section.getMode() == Mode.Grid) {
                list.add(new HubItemView.PublicationsGrid(newspapers, isCompactGrid, filter));
            } else {
                list.add(new HubItemView.PublicationsSection(newspapers, isCompactGrid, filter));
            }
        }
        return ResourceUtilsKt.isLoading(resource);
    }

    /**
     * Maps cached publications for filter to newspaper items and never starts a load. It returns
     * an empty list when nothing is cached for filter or the cached resource has no data.
     */
    public final List<HubItem.Newspaper> buildNewspaperItems(NewspaperFilter filter) {
        // The lookup uses the filter object itself, so callers pass the same filter they handed to
        // publicationsLoader.load.
        Resource<List<Publication2>> resource = publicationsLoader.cache.get(filter);
        if (resource != null) {
            List<Publication2> items = resource.getData();
            if (items != null) {
                ArrayList<HubItem.Newspaper> newspapers = new ArrayList<>(items.size());
                for (Publication2 item : items) {
                    newspapers.add(new HubItem.Newspaper(item, false, isCompactGrid, isCompactGrid, false, 18, null));
                }
                return newspapers;
            }
        }
        return CollectionsKt.emptyList();
    }

    public final boolean isHotSpotAvailable() {
        HotspotManager hotSpotManager = ServiceLocator.getInstance().getHotspotManager();
        // Hot zones must be on for the build and the current location must be in one.
        return !hotSpotManager.isUnavailable() && !hotSpotManager.currentStatus.isUnavailable();
    }

    /**
     * Loads the catalog of every user service in parallel on io threads and then runs
     * CompletionAction. The ActionAdapter callback runs when the chain completes. If any service
     * load fails, onErrorComplete turns the error into completion: CompletionAction is skipped,
     * but the ActionAdapter callback still runs.
     */
    public final void loadServices() {
        // The guard reads the current LiveData value and returns when a run is already marked as
        // in progress.
        if (Boolean.TRUE.equals(isServicesLoading.getValue())) {
            return;
        }
        isServicesLoading.postValue(Boolean.TRUE);
        CompositeDisposable disposables = this.disposables;
        Observable<Service> services = Observable
                .fromIterable(ServiceLocator.getInstance().getUserServiceManager().getServices(false));
        // flatMap runs each service's ServiceCatalogLoader on its own io subscription, so the
        // loads overlap, and the Completable ends when all of them have ended.
        Completable servicesLoad = Completable.fromObservable(services.flatMap(
                service -> Observable.fromCallable(new ServiceCatalogLoader(this, service)).subscribeOn(Schedulers.io())));
        // concatArray starts CompletionAction only after every service load has completed without
        // error.
        Completable load = Completable.concatArray(servicesLoad, Completable.fromAction(CompletionAction.INSTANCE))
                .subscribeOn(Schedulers.io());
        Completable safeLoad = load.onErrorComplete();
        CallbackCompletableObserver observer = new CallbackCompletableObserver(new ActionAdapter(this, 2));
        safeLoad.subscribe(observer);
        // The observer is added to disposables so onCleared can stop a run still in progress.
        disposables.add(observer);
    }

    // Reads an argument of the given type from the bundle and removes it once found
    private static Object takeArgument(Bundle bundle, String key, Class<?> type) {
        Object value;
        // Each branch uses the Bundle getter for that type; unknown types fall through to the
        // generic get.
        if (type == int.class || type == Integer.class) {
            // Primitive getters return 0, 0L, 0f, 0.0 or false for a missing key. These box to
            // non-null values, so the key is removed whether or not it was present.
            value = bundle.getInt(key);
        } else if (type == long.class || type == Long.class) {
            value = bundle.getLong(key);
        } else if (type == float.class || type == Float.class) {
            value = bundle.getFloat(key);
        } else if (type == double.class || type == Double.class) {
            value = bundle.getDouble(key);
        } else if (type == String.class) {
            value = bundle.getString(key);
        } else if (type == boolean.class || type == Boolean.class) {
            value = bundle.getBoolean(key);
        } else if (type == Parcelable.class) {
            // Any Parcelable is returned here; callers check its class themselves, as
            // processFilterArgs does for NewspaperFilter.
            value = bundle.getParcelable(key);
        } else if (type == String[].class) {
            value = bundle.getStringArray(key);
        } else {
            value = bundle.get(key);
        }
        // For String, Parcelable, array and generic reads, a missing key gives null and the bundle
        // is left as it was.
        if (value != null) {
            bundle.remove(key);
        }
        return value;
    }

    /**
     * Consumes hub launch arguments on an IO coroutine. It picks the hub configuration, reads and
     * removes each known key from args, may refresh a recent document's title and load a document,
     * then builds a chain of filters and sends one action per filter. An explicit filter argument
     * replaces the chain. With no filters, a single subscribed publication and direct open
     * enabled, it sends an OpenOrder for that publication. Any exception is logged and the rest of
     * the body is skipped.
     */
    public final void processFilterArgs(Bundle args, String magazinesTitle, String newspapersTitle) {
        // A hand-written coroutine body. invoke creates a new task and calls invokeSuspend
        // directly; nothing in it suspends, so the whole body runs synchronously on the IO thread
        // that launch picks.
        final class ProcessFilterArgsTask extends SuspendLambda
                implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {

            ProcessFilterArgsTask(Continuation<?> completion) {
                super(2, (Continuation) completion);
            }

            @Override
            public final Object invokeSuspend(Object result) {
                // Rethrows a failure passed in as the resume value before any work starts.
                ResultKt.throwOnFailure(result);
                try {
                    PubHubConfiguration configuration;
                    // Same configuration choice as buildHubSections: explorer when OEM and explore
                    // are on and the OEM home is not shown, OEM home for other OEM cases, default
                    // otherwise.
                    if (appConfig.getOem().isEnabled() && appConfig.getExplore().isEnabled() && !showOemHome) {
                        configuration = PubHubConfiguration.Companion.getOem_explorer();
                    } else if (appConfig.getOem().isEnabled() && (!appConfig.getExplore().isEnabled() || showOemHome)) {
                        configuration = PubHubConfiguration.Companion.getOem_home();
                    } else {
                        configuration = PubHubConfiguration.Companion.getDefault();
                    }
                    // takeArgument removes each key it finds, so a second call on the same Bundle
                    // sees none of these values and only repeats the configuration and
                    // subscription checks.
                    String issueCid = (String) takeArgument(args, "issue_cid", String.class);
                    String countryCode = (String) takeArgument(args, "countrycode", String.class);
                    String region = (String) takeArgument(args, "region", String.class);
                    String languageCode = (String) takeArgument(args, "language_iso_code", String.class);
                    String category = (String) takeArgument(args, "category", String.class);
                    // The category reference is recorded before any filtering, so it is stored
                    // even when no category matches.
                    PublicationsHubViewModel.this.filter.categoryRef = category;
                    String publicationType = (String) takeArgument(args, "publication_type", String.class);
                    String searchText = (String) takeArgument(args, "search_text", String.class);
                    // A filter argument of any other Parcelable type is dropped, as though none
                    // was given.
                    Object parcelable = takeArgument(args, "filter", Parcelable.class);
                    NewspaperFilter argumentFilter = parcelable instanceof NewspaperFilter ? (NewspaperFilter) parcelable
                            : null;
                    // The optional sequence sets which keys build filters and in what order.
                    String[] sequence = (String[]) takeArgument(args, "sequence", String[].class);
                    String documentId = (String) takeArgument(args, "document_id", String.class);
                    ArrayList<NewspaperFilter> filters = new ArrayList<>();
                    List subscribedCids = userServiceManager.getSubscribedCids();
                    List<Publication2> singleItems;
                    // singleItems is filled only when the subscribed cids map to exactly one
                    // publication in the catalog. Its restriction flags follow the configuration's
                    // first section: restricted unless that section's cid filter is CidFilter.All.
                    if (!subscribedCids.isEmpty() && catalogRepository().countPublications(subscribedCids) == 1) {
                        NewspaperFilter cidsFilter = NewspaperFilters.createDefault();
                        Section section = CollectionsKt.firstOrNull(configuration.getItems());
                        cidsFilter.setRestrictToCid(
                                !((section != null ? section.getCidFilter() : null) instanceof CidFilter.All));
                        Section firstSection = CollectionsKt.firstOrNull(configuration.getItems());
                        cidsFilter.setRestrictCategoriesToCid(
                                !((firstSection != null ? firstSection.getCidFilter() : null) instanceof CidFilter.All));
                        cidsFilter.setCids(subscribedCids);
                        singleItems = catalogRepository().getItems(cidsFilter);
                    } else {
                        singleItems = null;
                    }
                    // The document id must parse as an int; otherwise the catch below logs the
                    // error and no action is sent.
                    if (documentId != null) {
                        // list_index is read, and so removed, only when a document id was given;
                        // otherwise it stays in the bundle.
                        String listIndex = (String) takeArgument(args, "list_index", String.class);
                        if (listIndex != null) {
                            updateDocumentTitle(PublicationsHubViewModel.this, Integer.parseInt(documentId), listIndex);
                        }
                        loadDocument(PublicationsHubViewModel.this, Integer.parseInt(documentId));
                    }
                    // The chain is built only when at least one of the seven text arguments is
                    // non-empty. Without a sequence, every key is tried in the default order
                    // below.
                    if (!TextUtils.isEmpty(issueCid) || !TextUtils.isEmpty(countryCode) || !TextUtils.isEmpty(region)
                            || !TextUtils.isEmpty(languageCode) || !TextUtils.isEmpty(searchText)
                            || !TextUtils.isEmpty(category) || !TextUtils.isEmpty(publicationType)) {
                        if (sequence == null || sequence.length == 0) {
                            sequence = new String[]{"issue_cid", "countrycode", "region", "language_iso_code", "category",
                                    "publication_type", "search_text"};
                        }
                        for (String key : sequence) {
                            NewspaperFilter filter;
                            // The first step starts from a default filter over the subscribed
                            // cids, with the default catalog source.
                            if (filters.isEmpty()) {
                                filter = NewspaperFilters.createDefault();
                                // No subscribed cids (a user without subscriptions): the whole catalog.
                                filter.setCids(subscribedCids.isEmpty() ? null : subscribedCids);
                                filter.setSource(CatalogRepository.DEFAULT);
                            } else {
                                // Later steps clone the last accepted filter, so each accepted
                                // step narrows the one before it. For example, sequence [category,
                                // countrycode] yields a category filter and then a clone of it
                                // narrowed to the country. A step that fails leaves the next step
                                // cloning the same earlier filter.
                                filter = filters.get(filters.size() - 1).clone();
                            }
                            boolean matched;
                            switch (key) {
                                case "publication_type":
                                    if (TextUtils.isEmpty(publicationType)) {
                                        matched = false;
                                        break;
                                    }
                                    // Both names are matched case-insensitively, so MAGAZINES and
                                    // Magazines both select the magazine kind; any other value
                                    // does not match.
                                    if (StringsKt.equals(publicationType, "magazines", true)) {
                                        filter.setKind(Publication2.PublicationType.Magazine);
                                        filter.setTitle(magazinesTitle);
                                        filter.setKey("magazines");
                                    } else {
                                        if (!StringsKt.equals(publicationType, "newspapers", true)) {
                                            matched = false;
                                            break;
                                        }
                                        filter.setKind(Publication2.PublicationType.Newspaper);
                                        filter.setTitle(newspapersTitle);
                                        filter.setKey("newspapers");
                                    }
                                    matched = true;
                                    break;
                                case "countrycode":
                                    if (!TextUtils.isEmpty(countryCode)) {
                                        // The code is trimmed and lower-cased with Locale.ROOT
                                        // before lookup; for example, " DE " becomes "de".
                                        String code = countryCode != null ? countryCode.trim().toLowerCase(Locale.ROOT)
                                                : null;
                                        Country country = Country.fromCode(code);
                                        if (country != null) {
                                            filter.setCountry(country);
                                            filter.setTitle(country.getName());
                                            filter.setKey("country." + country.getCode());
                                        }
                                    }
                                    // The match checks the filter's country, not this lookup's
                                    // result, so a filter cloned from one that already has a
                                    // country matches even when this code is unknown.
                                    matched = filter.getCountry() != null;
                                    break;
                                case "region": {
                                    // When exactly one region comes back, the lookup is repeated
                                    // with that region set on a clone, and the second list is
                                    // searched instead. Names and codes compare
                                    // case-insensitively, and the first match wins.
                                    List<Category> regions = catalogRepository().getRegions(filter);
                                    if (regions.size() == 1) {
                                        NewspaperFilter regionFilter = filter.clone();
                                        regionFilter.setRegion(regions.get(0));
                                        regions = catalogRepository().getRegions(regionFilter);
                                    }
                                    for (Category item : regions) {
                                        if (StringsKt.equals(region, item.getName(), true)
                                                || StringsKt.equals(region, item.getCode(), true)) {
                                            filter.setRegion(item);
                                            filter.setTitle(item.getTitle());
                                            filter.setKey("region." + item.getId());
                                            break;
                                        }
                                    }
                                    matched = filter.getRegion() != null;
                                    break;
                                }
                                case "search_text":
                                    // Search text is copied as given; the step matches only when
                                    // it is non-empty.
                                    filter.setSearchText(searchText);
                                    matched = !TextUtils.isEmpty(filter.getSearchText());
                                    break;
                                case "category":
                                    if (!TextUtils.isEmpty(category)) {
                                        // Categories are searched in an unrestricted default
                                        // filter, not the chain filter, and the first category
                                        // whose name or code matches wins.
                                        for (Category item : catalogRepository()
                                                .getCategories(NewspaperFilters.createDefault())) {
                                            if (!StringsKt.equals(category, item.getName(), true)
                                                    && !StringsKt.equals(category, item.getCode(), true)) {
                                                continue;
                                            }
                                            filter.setCategory(item);
                                            filter.setTitle(item.getTitle());
                                            filter.setKey("category." + item.getId());
                                            break;
                                        }
                                    }
                                    matched = filter.getCategory() != null;
                                    break;
                                case "issue_cid":
                                    filter.setCid(issueCid);
                                    matched = !TextUtils.isEmpty(filter.getCid());
                                    break;
                                case "language_iso_code":
                                    if (!TextUtils.isEmpty(languageCode)) {
                                        // The language is built from the trimmed code and an empty
                                        // name; its code and name become the filter language and
                                        // title.
                                        String code = languageCode != null ? languageCode.trim() : null;
                                        Language language = new Language("", code);
                                        filter.language = language.getCode();
                                        filter.setTitle(language.getName());
                                        filter.setKey("language." + language.getCode());
                                    }
                                    // As with country, a language already carried by a cloned
                                    // filter also counts as a match.
                                    matched = filter.getLanguage() != null;
                                    break;
                                default:
                                    matched = false;
                                    break;
                            }
                            // A step is kept only when it matched and the catalog has items for
                            // the resulting filter, so an empty result never becomes an action.
                            if (matched && !catalogRepository().getItems(filter).isEmpty()) {
                                filters.add(filter);
                            }
                        }
                    }
                    // An explicit filter argument discards the whole chain and is kept only when
                    // the catalog has items for it.
                    if (argumentFilter != null) {
                        filters.clear();
                        if (!catalogRepository().getItems(argumentFilter).isEmpty()) {
                            filters.add(argumentFilter);
                        }
                    }
                    // Each kept filter yields one action. A filter with search text yields
                    // OnSearchClicked with a new filter holding only that text; without a cid it
                    // yields OnFilterClicked; with a cid it yields OpenOrder. For example, the
                    // chain [country, country plus search] sends OnFilterClicked and then
                    // OnSearchClicked.
                    if (!filters.isEmpty()) {
                        for (NewspaperFilter filter : filters) {
                            String text = filter.getSearchText();
                            if (!TextUtils.isEmpty(text)) {
                                NewspaperFilter searchFilter = NewspaperFilters.createDefault();
                                searchFilter.setSearchText(text);
                                sendAction(PublicationsHubViewModel.this, new PublicationsHubAction.OnSearchClicked(searchFilter));
                                continue;
                            }
                            if (TextUtils.isEmpty(filter.getCid())) {
                                sendAction(PublicationsHubViewModel.this, new PublicationsHubAction.OnFilterClicked(filter));
                                continue;
                            }
                            String cid = filter.getCid();
                            if (cid != null) {
                                sendAction(PublicationsHubViewModel.this, new PublicationsHubAction.OpenOrder(filter, cid));
                            }
                        }
                    } else if (singleItems != null && singleItems.size() == 1 && appConfig.getDirectOpen().isEnabled()) {
                        // This branch runs with no kept filters, so argumentFilter is non-null
                        // here only when it was given but had no catalog items.
                        String cid = singleItems.get(0).getCid();
                        Date date = singleItems.get(0).issueDate;
                        sendAction(PublicationsHubViewModel.this, new PublicationsHubAction.OpenOrder(argumentFilter, cid, date));
                    }
                } catch (Exception e) {
                    // Every exception in the body, including a bad document id or list index, ends
                    // here and is only logged.
                    Timber.Forest log = Timber.Forest;
                    log.tag("PublicationsHubVM");
                    log.e(e);
                }
                return Unit.INSTANCE;
            }

            /**
             * Ignores value and returns a new task each time, so repeated invocations do not share
             * state.
             */
            @Override
            public final Continuation<Unit> create(Object value, Continuation<?> completion) {
                return (Continuation<Unit>) (Continuation) new ProcessFilterArgsTask(completion);
            }

            /**
             * Runs the body at once and returns Unit, since invokeSuspend never suspends.
             */
            @Override
            public final Object invoke(CoroutineScope scope, Continuation<? super Unit> completion) {
                ProcessFilterArgsTask task = (ProcessFilterArgsTask) (Object) create(scope, completion);
                Unit unit = Unit.INSTANCE;
                task.invokeSuspend(unit);
                return unit;
            }
        }
        // The task runs in viewModelScope on the IO dispatcher; the outer method returns before
        // the arguments are processed.
        BuildersKt.launch(ViewModelKt.getViewModelScope(this), Dispatchers.getIO(), CoroutineStart.DEFAULT,
                new ProcessFilterArgsTask(null));
    }

    /**
     * Rebuilds the whole hub list from scratch on each call and stores the outcome in resultState.
     * Sections are handled in configuration order, and each reports whether it is still loading.
     * The first loading section ends the walk, so later rows wait for a rebuild triggered by a
     * loader callback. A non-empty list then gets banners and ads; an empty list becomes Loading
     * if a section was loading, or an error otherwise.
     */
    public final void buildHubSections() {
        ArrayList<HubItemView<?>> list = new ArrayList<>();
        // The banner flag is cleared at the start of each build.
        bannersEnabled.postValue(null);
        AppConfig config = ServiceLocator.getInstance().getAppConfiguration();
        boolean oemEnabled = config.oem.enabled;
        // Same three-way choice as processFilterArgs, but it reads the configuration from
        // ServiceLocator instead of the injected appConfig.
        PubHubConfiguration configuration = oemEnabled && config.explore.enabled && !showOemHome
                ? PubHubConfiguration.Companion.getOem_explorer()
                : oemEnabled && (!config.explore.enabled || showOemHome)
                        ? PubHubConfiguration.Companion.getOem_home()
                        : PubHubConfiguration.Companion.getDefault();
        // Building stops at the first section that is still loading
        boolean loading = false;
        for (Section section : configuration.getItems()) {
            Type type = section.getType();
            boolean sectionLoading;
            switch (type) {
                // A co-branding row is added only for a successful result. While the result is
                // still null, every rebuild launches another DalraVanLoadTask. The section never
                // holds up the walk.
                case DalraVanBanner: {
                    Result<DalraVanConfigurationItem> result = this.dalraVanResult;
                    if (result != null) {
                        Object value = ResultValues.valueOrNull(result);
                        if (value instanceof Result.Failure) {
                            value = null;
                        }
                        DalraVanConfigurationItem dalraVanConfig = (DalraVanConfigurationItem) value;
                        if (dalraVanConfig != null) {
                            list.add(new HubItemView.DalraVan(dalraVanConfig));
                        }
                    } else {
                        BuildersKt.launch(ViewModelKt.getViewModelScope(this), Dispatchers.getIO(), CoroutineStart.DEFAULT,
                                new DalraVanLoadTask(this, null));
                    }
                    sectionLoading = false;
                    break;
                }
                case All: {
                    NewspaperFilter filter = NewspaperFilters.createDefault();
                    // The section is limited to cids unless its cid filter is CidFilter.All.
                    filter.restrictToCid = !(section.getCidFilter() instanceof CidFilter.All);
                    filter.setSortOrder(PubHubConfigurationKt.toNewspaperFilterSortType(section.getSort()));
                    sectionLoading = addSection(this, list, filter, section);
                    break;
                }
                // Without an active service, no request is made, the resource stays null and no
                // row is added.
                case Recommended: {
                    Service service = getActiveService();
                    Resource<List<Publication2>> resource;
                    if (service != null) {
                        NewspaperFilter.FilterMode mode = NewspaperFilter.FilterMode.Featured;
                        String title = ServiceLocator.getInstance().appContext
                                .getString(com.evsanor.eldoradonewstimes.android.R.string.recommended);
                        NewspaperFilter.SortType sortOrder = NewspaperFilter.SortOrder.FeaturedOrder;
                        NewspaperFilter filter = new NewspaperFilter(mode, title, sortOrder, null, null, false, false, null,
                                null, -8);
                        filter.setService(service);
                        // The load callback is RecommendedUpdateCallback, and the cached items are
                        // read straight after with the same filter.
                        resource = publicationsLoader.load(filter, new RecommendedUpdateCallback(this));
                        List<HubItem.Newspaper> newspapers = buildNewspaperItems(filter);
                        if (!newspapers.isEmpty()) {
                            featuredPublications = new HubItemView.FeaturedPublications(newspapers, isCompactGrid, filter);
                        } else if (ResourceUtilsKt.isFinished(resource)) {
                            featuredPublications = null;
                        }
                        HubItemView.FeaturedPublications publications = featuredPublications;
                        if (publications != null) {
                            if (section.getShow_title()) {
                                list.add(new HubItemView.PublicationsHeader(new HubItem.NewspaperFilter(filter),
                                        filter.title, section.getSeeAll(), section.getNew(), section.getStandout()));
                            }
                            list.add(publications);
                        }
                    } else {
                        resource = null;
                    }
                    // Counts as loading only when there is nothing to show yet. An earlier
                    // featured row lets the walk continue during a reload.
                    sectionLoading = ResourceUtilsKt.isLoading(resource) && featuredPublications == null;
                    break;
                }
                case HotSpot: {
                    Service service = getActiveService();
                    if (service != null && (isHotSpotAvailable() || service.isHotspot())) {
                        // The task gets the list being built and runs on the IO dispatcher,
                        // separately from this build. The section never holds up the walk.
                        BuildersKt.launch(ViewModelKt.getViewModelScope(this), Dispatchers.getIO(), CoroutineStart.DEFAULT,
                                new HotSpotLoadTask(this, service, list, null));
                    }
                    sectionLoading = false;
                    break;
                }
                case CommonFilterButtons: {
                    LocalStoreFilters localStoreFilters = filtersState.getData();
                    if (localStoreFilters != null && !localStoreFilters.items.isEmpty()) {
                        List<FilterItem> items = localStoreFilters.items;
                        ArrayList<HubItem.Filter> filterItems = new ArrayList<>(items.size());
                        for (FilterItem item : items) {
                            filterItems.add(new HubItem.Filter(item));
                        }
                        list.add(new HubItemView.Filters(filterItems));
                    }
                    // Loading follows filtersState, which stays Idle until loadCategories has
                    // stored non-empty filter items.
                    sectionLoading = ResourceUtilsKt.isLoading(filtersState);
                    break;
                }
                // Categories are read before requestItems is called, so this pass uses the result
                // that was already there. Once categories exist, sectionLoading ends up as the
                // last addSection result, replacing the Loading check on the loader.
                case Categories: {
                    List<Category> categories = categoriesLoader.result.getData();
                    categoriesLoader.requestItems(new CategoriesUpdateCallback(this));
                    sectionLoading = categoriesLoader.result instanceof Resource.Loading;
                    if (categories != null && !categories.isEmpty()) {
                        NewspaperFilter.SortType sortOrder = PubHubConfigurationKt.toNewspaperFilterSortType(section.getSort());
                        SubConfig subConfig = section.getSubConfig();
                        Sort subSort;
                        NewspaperFilter.SortType categorySortOrder;
                        // The sub-config sort applies to the publications inside each category;
                        // when it is missing or does not map, the section sort is used.
                        if (subConfig == null || (subSort = subConfig.getSort()) == null
                                || (categorySortOrder = PubHubConfigurationKt.toNewspaperFilterSortType(subSort)) == null) {
                            categorySortOrder = sortOrder;
                        }
                        // Categories are ordered by the section sort, and the walk stops at the
                        // first category whose publications are still loading.
                        for (Category category : NewspaperFilters.sortCategories(categories, sortOrder)) {
                            if (section.getCidFilter() instanceof CidFilter.Cid) {
                                CidFilter cidFilter = section.getCidFilter();
                                CidFilter.Cid cid;
                                String sectionCid;
                                if (cidFilter != null && (cid = cidFilter.asCid()) != null) {
                                    sectionCid = cid.getCid();
                                } else {
                                    sectionCid = null;
                                }
                                // With a cid section filter, only categories with that exact cid
                                // pass. For example, section cid "abc" keeps a category with cid
                                // "abc" and skips one with "xyz". A null section cid keeps only
                                // categories without a cid.
                                if (sectionCid == null ? category.cid != null : !sectionCid.equals(category.cid)) {
                                    continue;
                                }
                            }
                            NewspaperFilter filter = NewspaperFilters.forCategory(category, categorySortOrder);
                            filter.restrictToCid = !(section.getCidFilter() instanceof CidFilter.All);
                            filter.restrictCategoriesToCid = !(section.getCidFilter() instanceof CidFilter.All);
                            sectionLoading = addSection(this, list, filter, section);
                            if (sectionLoading) {
                                break;
                            }
                        }
                    }
                    break;
                }
                // Shows all categories as buttons under an optional categories header. It requests
                // items the same way as the Categories section, with its own callback.
                case CategoryButtons: {
                    List<Category> categories = categoriesLoader.result.getData();
                    categoriesLoader.requestItems(new CategoryButtonsUpdateCallback(this));
                    if (categories != null && !categories.isEmpty()) {
                        if (section.getShow_title()) {
                            String title = resourcesManager
                                    .getString(com.evsanor.eldoradonewstimes.android.R.string.categories);
                            list.add(new HubItemView.TextHeader(new HubItem.Text(title)));
                        }
                        List<Category> sorted = NewspaperFilters.sortCategories(categories,
                                PubHubConfigurationKt.toNewspaperFilterSortType(section.getSort()));
                        ArrayList<HubItem.Category> categoryItems = new ArrayList<>(sorted.size());
                        for (Category category : sorted) {
                            categoryItems.add(new HubItem.Category(category));
                        }
                        list.add(new HubItemView.Categories(categoryItems));
                    }
                    // Loading follows the loader's result even when buttons were already added
                    // from older data.
                    sectionLoading = ResourceUtilsKt.isLoading(categoriesLoader.result);
                    break;
                }
                case MyPublications: {
                    NewspaperFilter filter = NewspaperFilters
                            .myPublications(PubHubConfigurationKt.toNewspaperFilterSortType(section.getSort()));
                    List<Service> services = ServiceLocator.getInstance().getServiceManager().getServices();
                    // A combined section shows the publications of all services in one section
                    // through addPublications.
                    if (section.isCombined()) {
                        sectionLoading = addPublications(list, filter, section, services);
                        break;
                    }
                    Service service = getActiveService();
                    if (service == null) {
                        // No active service counts as loading. This ends the walk, and when
                        // nothing was built, resultState stays Loading.
                        sectionLoading = true;
                        break;
                    }
                    filter.setService(service);
                    Resource<List<Publication2>> resource = publicationsLoader.load(filter,
                            new MyPublicationsUpdateCallback(this));
                    // The section cid is a comma-separated list. For example, "a,b" keeps only
                    // items whose cid is a or b; without a cid filter, all loaded items are kept.
                    String sectionCids = null;
                    CidFilter cidFilter = section.getCidFilter();
                    if (cidFilter != null) {
                        CidFilter.Cid cid = cidFilter.asCid();
                        if (cid != null) {
                            sectionCids = cid.getCid();
                        }
                    }
                    List<Publication2> items;
                    if (sectionCids != null) {
                        List<Publication2> loaded = resource != null ? resource.getData() : null;
                        if (loaded != null) {
                            ArrayList<Publication2> matching = new ArrayList<>();
                            for (Publication2 item : loaded) {
                                if (StringsKt.split(sectionCids, new String[]{","}, false, 0).contains(item.cid)) {
                                    matching.add(item);
                                }
                            }
                            items = matching;
                        } else {
                            items = CollectionsKt.emptyList();
                        }
                    } else {
                        items = resource != null ? resource.getData() : null;
                        if (items == null) {
                            items = CollectionsKt.emptyList();
                        }
                    }
                    boolean added;
                    if (!items.isEmpty()) {
                        // Each item gets its own addServiceIssues row when the section is not
                        // combined or there is a single item; otherwise the items share one
                        // addIssueList row.
                        if (!section.isCombined() || items.size() <= 1) {
                            added = false;
                            for (Publication2 item : items) {
                                // The call comes before || added, so every item still gets its row
                                // after an earlier one reported loading.
                                added = addServiceIssues(list, item.cid, section, service) || added;
                            }
                        } else {
                            added = addIssueList(list, items, section, service);
                        }
                    } else {
                        added = false;
                    }
                    // The section counts as loading while the list itself or any issue row is
                    // still loading.
                    sectionLoading = ResourceUtilsKt.isLoading(resource) || added;
                    break;
                }
                // Downloaded publications, titled with the downloaded string and sorted by the
                // section sort.
                case MyDownloaded: {
                    NewspaperFilter.SortType sortOrder = PubHubConfigurationKt.toNewspaperFilterSortType(section.getSort());
                    NewspaperFilter.FilterMode mode = NewspaperFilter.FilterMode.Downloaded;
                    String title = ServiceLocator.getInstance().appContext
                            .getString(com.evsanor.eldoradonewstimes.android.R.string.downloaded);
                    sectionLoading = addSection(this, list,
                            new NewspaperFilter(mode, title, sortOrder, null, null, false, false, null, null, -8), section);
                    break;
                }
                case LinkedServices: {
                    List<Service> services = ServiceLocator.getInstance().getServiceManager().getServices();
                    ArrayList<Service> linkedServices = new ArrayList<>();
                    for (Service service : services) {
                        // Linked services are the services that are neither primary (the vendor's
                        // own service) nor hotspot.
                        // The loop stops at the first one still loading.
                        if (!service.isPressDisplay() && !service.isHotspot()) {
                            linkedServices.add(service);
                        }
                    }
                    // Each linked service gets its own publications section, with a key such as
                    // linked_service.7 for a service with id 7.
                    sectionLoading = false;
                    for (Service service : linkedServices) {
                        NewspaperFilter.SortType sortOrder = PubHubConfigurationKt.toNewspaperFilterSortType(section.getSort());
                        NewspaperFilter.FilterMode mode = NewspaperFilter.FilterMode.All;
                        String name = service.getName();
                        NewspaperFilter filter = new NewspaperFilter(mode, name, sortOrder, null, null, false, false, null,
                                null, -8);
                        filter.setKey(new StringBuilder("linked_service.").append(service.getId()).toString());
                        filter.restrictToCid = !(section.getCidFilter() instanceof CidFilter.All);
                        filter.restrictCategoriesToCid = !(section.getCidFilter() instanceof CidFilter.All);
                        // The walk over services stops at the first service still loading, and
                        // that value becomes the section result.
                        sectionLoading = addPublications(list, filter, section, Collections.singletonList(service));
                        if (sectionLoading) {
                            break;
                        }
                    }
                    break;
                }
                // Top magazines and top newspapers use ready-made filters that take only the
                // section sort.
                case TopMagazines:
                    sectionLoading = addSection(this, list,
                            NewspaperFilters.topMagazines(PubHubConfigurationKt.toNewspaperFilterSortType(section.getSort())),
                            section);
                    break;
                case TopNewspapers:
                    sectionLoading = addSection(this, list,
                            NewspaperFilters.topNewspapers(PubHubConfigurationKt.toNewspaperFilterSortType(section.getSort())),
                            section);
                    break;
                case RecentlyRead: {
                    NewspaperFilter.FilterMode mode = NewspaperFilter.FilterMode.Recently;
                    String title = ServiceLocator.getInstance().appContext
                            .getString(com.evsanor.eldoradonewstimes.android.R.string.recently_read);
                    // Recently read uses the user's newspaper sort setting, not the section sort.
                    NewspaperFilter.SortType sortOrder = ServiceLocator.getInstance().getUserSettings()
                            .getNewspaperSortType();
                    sectionLoading = addSection(this, list,
                            new NewspaperFilter(mode, title, sortOrder, null, null, false, false, null, null, -8), section);
                    break;
                }
                case LatestIssues: {
                    CidFilter cidFilter = section.getCidFilter();
                    // A missing cid filter is treated as All.
                    if (cidFilter == null) {
                        cidFilter = CidFilter.All.INSTANCE;
                    }
                    // A Cid filter shows the latest issues of that one cid for the active service.
                    if (cidFilter instanceof CidFilter.Cid) {
                        sectionLoading = addServiceIssues(list, ((CidFilter.Cid) cidFilter).getCid(), section,
                                getActiveService());
                        break;
                    }
                    // Only All and Main reach the per-service path. Any other CidFilter type
                    // throws NoWhenBranchMatchedException, which is not caught here and ends the
                    // build.
                    if (!(cidFilter instanceof CidFilter.All) && !(cidFilter instanceof CidFilter.Main)) {
                        throw new NoWhenBranchMatchedException();
                    }
                    Service service = getActiveService();
                    if (service == null) {
                        sectionLoading = true;
                        break;
                    }
                    // The cache key is the service plus the section itself, so each section keeps
                    // its own issue list.
                    Pair pair = new Pair<>(service, section);
                    Resource<List<Publication2>> resource = latestIssuesLoader.getSectionIssues(pair,
                            new LatestIssuesUpdateCallback(this));
                    List<Publication2> items;
                    if (resource == null || (items = resource.getData()) == null) {
                        items = CollectionsKt.emptyList();
                    }
                    boolean added;
                    // Same per-item or combined choice as in MyPublications, applied to the
                    // section's latest issues.
                    if (!items.isEmpty()) {
                        if (!section.isCombined() || items.size() <= 1) {
                            added = false;
                            for (Publication2 item : items) {
                                added = addServiceIssues(list, item.cid, section, service) || added;
                            }
                        } else {
                            added = addIssueList(list, items, section, service);
                        }
                    } else {
                        added = false;
                    }
                    sectionLoading = ResourceUtilsKt.isLoading(resource) || added;
                    break;
                }
                case Books: {
                    NewspaperFilter filter = NewspaperFilters.forBooks(null, 3);
                    // Without books for this user the section adds nothing and loads nothing.
                    if (!booksAvailable) {
                        sectionLoading = false;
                        break;
                    }
                    // The books load is requested on each build with a callback; the rows come
                    // from what the repository already holds.
                    booksRepository.load(new BooksUpdateCallback(this));
                    BookPagedResult result = (BookPagedResult) booksRepository.getBooks().getData();
                    List books;
                    if (result != null) {
                        List<Book> items = result.getItems();
                        ArrayList<HubItem.SingleBook> bookItems = new ArrayList<>(items.size());
                        for (Book book : items) {
                            bookItems.add(new HubItem.SingleBook(book));
                        }
                        books = bookItems;
                    } else {
                        books = CollectionsKt.emptyList();
                    }
                    // A full page means more books can be loaded
                    boolean hasMore = books.size() == 20;
                    if (!books.isEmpty()) {
                        list.add(new HubItemView.PublicationsHeader(new HubItem.NewspaperFilter(filter), filter.title,
                                section.getSeeAll(), section.getNew(), section.getStandout()));
                        if (hasMore) {
                            // With exactly 20 books, a loader item is appended, giving 21 entries;
                            // with 19 or fewer, none is added.
                            books = CollectionsKt.plus(books, Collections.singletonList(HubItem.Loader.INSTANCE));
                        }
                        String nextPageToken = null;
                        // The next page token is read from the repository's current data and
                        // passed to the row with the filter.
                        BookPagedResult currentResult = (BookPagedResult) booksRepository.getBooks().getData();
                        if (currentResult != null) {
                            nextPageToken = currentResult.getNextPageToken();
                        }
                        list.add(new HubItemView.Books(books, filter, nextPageToken, section.getStandout()));
                    }
                    // Books never hold up the walk, even while the first page is still loading.
                    sectionLoading = false;
                    break;
                }
                // Any section type without a branch above ends the build with
                // NoWhenBranchMatchedException.
                default:
                    throw new NoWhenBranchMatchedException();
            }
            // Rows already added stay in the list; sections after the loading one are left for a
            // later rebuild.
            if (sectionLoading) {
                loading = true;
                break;
            }
        }
        Resource result;
        if (!list.isEmpty()) {
            // Banners are inserted only when the is_showing_banners_on_homescreen preference is
            // false or missing.
            if (!ServiceLocator.getInstance().getUserSettings().preferences.getBoolean("is_showing_banners_on_homescreen",
                    false)) {
                insertBanners(list, null, null);
            }
            // Ads are skipped entirely when the ads-free setting is on. The top banner goes in at
            // index 0 after the banner row, so later ad positions count it.
            if (!appConfig.adsFree.enabled) {
                AdsRepository adsManager = ServiceLocator.getInstance().configHelper;
                Placement placement = Placement.EXPLORE;
                // Only a banner unit is used for the top slot; any other unit type leaves the top
                // of the list unchanged.
                AdUnit top = adsManager.getAdUnit(placement, Position.TOP);
                AdUnit.BannerUnit banner = top instanceof AdUnit.BannerUnit ? (AdUnit.BannerUnit) top : null;
                if (banner != null) {
                    list.add(0, new HubItemView.AdBanner(banner));
                }
                int index = 0;
                for (Object unit : ServiceLocator.getInstance().configHelper.getInlineAdsIfExists(placement)) {
                    AdUnit.InlineUnit inline = (AdUnit.InlineUnit) unit;
                    // Inline ads go at twice their position plus the number already inserted,
                    // capped at the list size. For example, a first unit at position 1 goes to
                    // index 2, and a second at position 3 goes to index 7, or to the end if the
                    // list is shorter.
                    list.add(Integer.min(inline.inlinePosition * 2 + index, list.size()), new HubItemView.AdBanner(inline));
                    index++;
                }
            }
            result = new Resource.Success<>(list, false);
        } else if (loading) {
            // Nothing was built but a section is still loading, so the screen stays in Loading.
            result = new Resource.Loading<>(null, 3);
        } else {
            // Nothing was built and nothing is loading: the user sees the error_contacting_server
            // message.
            String message = resourcesManager
                    .getString(com.evsanor.eldoradonewstimes.android.R.string.error_contacting_server);
            result = new Resource.Error<>(message, false, null, false, 28);
        }
        // MutableStateFlow can be set from any thread, so this also works when the build runs on a
        // background callback.
        resultState.setValue(result);
    }

    /** The co-branding configuration source, as Kotlin callers read it (dalraVanUseCases). */
    public final DalraVanConfigProvider getDalraVanUseCases() {
        return getDalraVanUseCases;
    }

    /** The store of featured documents and hotspot content, as Kotlin callers read it (localStore). */
    public final FeaturedContentRepository getLocalStore() {
        return documentsLoader;
    }

    /** The co-branding result changed: the hub is built again, banners included. */
    public final void loadBanners() {
        buildHubSections();
    }

    /**
     * Static accessor for the injected app configuration, for callers that hold only the view
     * model.
     */
    public static final AppConfig appConfigOf(PublicationsHubViewModel viewModel) {
        return viewModel.appConfig;
    }

    /**
     * Static accessor that goes through catalogRepository(), so the first call creates the
     * repository.
     */
    public static final CatalogRepository catalogRepositoryOf(PublicationsHubViewModel viewModel) {
        return viewModel.catalogRepository();
    }

    /**
     * Static accessor for the user service manager taken from ServiceLocator at construction.
     */
    public static final UserServiceManager userServiceManagerOf(PublicationsHubViewModel viewModel) {
        return viewModel.userServiceManager;
    }

    /**
     * Static accessor for the showOemHome flag.
     */
    public static final boolean isOemHomeShown(PublicationsHubViewModel viewModel) {
        return viewModel.showOemHome;
    }

    /**
     * Sends through ChannelEvents with viewModelScope, so eventFlow collectors receive the action.
     */
    public static final void sendAction(PublicationsHubViewModel viewModel, PublicationsHubAction action) {
        ChannelEvents.send(viewModel.eventChannel, ViewModelKt.getViewModelScope(viewModel), action);
    }

    /**
     * FilterDataSource view of filterData, typed as read-only LiveData.
     */
    @Override
    public final LiveData getFilterData() {
        return filterData;
    }

    /**
     * FilterDataSource filter state, backed by hubEvents.
     */
    @Override
    public final MutableLiveData<PublicationFilterAction> getFilterState() {
        return hubEvents;
    }

    /**
     * The first call creates the repository through CatalogRepositoryProvider; later calls return
     * the same instance.
     */
    public final CatalogRepository catalogRepository() {
        return catalogLazy.getValue();
    }

    /**
     * Read fresh from ServiceManager on each call, so a change of active service shows up on the
     * next build.
     */
    public final Service getActiveService() {
        return ServiceLocator.getInstance().getServiceManager().getActiveService();
    }

    /**
     * Returns the same service as getActiveService.
     */
    public final Service getCurrentService() {
        return getActiveService();
    }

    /**
     * Records whether books are available; when they are not, the books state is dropped so the
     * next buildHubSections() shows no books section.
     */
    public static final void applyBooksAvailability(PublicationsHubViewModel viewModel, Boolean isBooksAvailable) {
        // isBooksAvailable must not be null, because unboxing it would throw NullPointerException.
        viewModel.booksAvailable = isBooksAvailable.booleanValue();
        if (!viewModel.booksAvailable) {
            viewModel.booksRepository.clear();
        }
    }

    /**
     * Pairs the local filter that loadCategories built with the filter items it produced. Equality
     * and hash use both fields.
     */
    public static final class LocalStoreFilters {
        public final NewspaperFilter newspaperFilter;
        public final List<FilterItem> items;

        public LocalStoreFilters(NewspaperFilter newspaperFilter, List<? extends FilterItem> items) {
            this.newspaperFilter = newspaperFilter;
            // The list is stored as passed; the cast only changes its static type.
            this.items = (List<FilterItem>) items;
        }

        @Override
        public final String toString() {
            return new StringBuilder("LocalStoreFilters(newspaperFilter=").append(newspaperFilter).append(", items=")
                    .append(items).append(')').toString();
        }

        @Override
        public final boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (!(o instanceof LocalStoreFilters)) {
                return false;
            }
            LocalStoreFilters other = (LocalStoreFilters) o;
            if (!newspaperFilter.equals(other.newspaperFilter)) {
                return false;
            }
            if (!items.equals(other.items)) {
                return false;
            }
            return true;
        }

        @Override
        public final int hashCode() {
            // Hash is 31 times the filter hash plus the items hash, in line with equals.
            int result = newspaperFilter.hashCode() * 31;
            return items.hashCode() + result;
        }
    }

    /**
     * One-off actions the hub sends through eventChannel. processFilterArgs sends OnSearchClicked,
     * OnFilterClicked and OpenOrder; the other actions are built outside this class.
     */
    public interface PublicationsHubAction {
        /**
         * Opens the listing for a filter that has no cid and no search text.
         */
        final class OnFilterClicked implements PublicationsHubAction {
            public final NewspaperFilter filter;

            public OnFilterClicked(NewspaperFilter filter) {
                this.filter = filter;
            }

            @Override
            public final String toString() {
                return new StringBuilder("OnFilterClicked(filter=").append(filter).append(')').toString();
            }

            @Override
            public final boolean equals(Object o) {
                if (this == o) {
                    return true;
                }
                if (!(o instanceof OnFilterClicked)) {
                    return false;
                }
                OnFilterClicked other = (OnFilterClicked) o;
                // Equal when both filters are equal or both are null.
                return filter == null ? other.filter == null : filter.equals(other.filter);
            }

            @Override
            public final int hashCode() {
                return filter.hashCode();
            }
        }

        /**
         * Opens search for a filter that holds only the search text.
         */
        final class OnSearchClicked implements PublicationsHubAction {
            public final NewspaperFilter filter;

            public OnSearchClicked(NewspaperFilter filter) {
                this.filter = filter;
            }

            @Override
            public final String toString() {
                return new StringBuilder("OnSearchClicked(filter=").append(filter).append(')').toString();
            }

            @Override
            public final boolean equals(Object o) {
                if (this == o) {
                    return true;
                }
                if (!(o instanceof OnSearchClicked)) {
                    return false;
                }
                OnSearchClicked other = (OnSearchClicked) o;
                return filter == null ? other.filter == null : filter.equals(other.filter);
            }

            @Override
            public final int hashCode() {
                return filter.hashCode();
            }
        }

        /**
         * A deep link to open, as its url plus the resolved item, which may be null.
         */
        final class OpenDeepLink implements PublicationsHubAction {
            public final String url;
            public final DeepLinkItem link;

            public OpenDeepLink(String url, DeepLinkItem link) {
                this.url = url;
                this.link = link;
            }

            @Override
            public final String toString() {
                return new StringBuilder("OpenDeepLink(url=").append(url).append(", link=").append(link).append(')')
                        .toString();
            }

            @Override
            public final boolean equals(Object o) {
                if (this == o) {
                    return true;
                }
                if (!(o instanceof OpenDeepLink)) {
                    return false;
                }
                OpenDeepLink other = (OpenDeepLink) o;
                // The url is compared with equals, so url must not be null; link may be null on
                // either side.
                if (!url.equals(other.url)) {
                    return false;
                }
                return link == null ? other.link == null : link.equals(other.link);
            }

            @Override
            public final int hashCode() {
                // Hash is 31 times the url hash plus the link hash, or 0 for a missing link.
                int result = url.hashCode() * 31;
                DeepLinkItem link = this.link;
                return result + (link == null ? 0 : link.hashCode());
            }
        }

        /**
         * Opens one document; equality and hash use the document alone, so document must not be
         * null.
         */
        final class OpenDocument implements PublicationsHubAction {
            public final Document document;

            public OpenDocument(Document document) {
                this.document = document;
            }

            @Override
            public final String toString() {
                return new StringBuilder("OpenDocument(document=").append(document).append(')').toString();
            }

            @Override
            public final boolean equals(Object o) {
                if (this == o) {
                    return true;
                }
                if (!(o instanceof OpenDocument)) {
                    return false;
                }
                OpenDocument other = (OpenDocument) o;
                return document.equals(other.document);
            }

            @Override
            public final int hashCode() {
                return document.hashCode();
            }
        }

        final class OpenFreeTrial implements PublicationsHubAction {
            public final boolean eligible;
            public final boolean isPremium;

            /**
             * Both flags are stored as passed, and isLong and isUnlimited return them unchanged.
             */
            public OpenFreeTrial(boolean eligible, boolean isPremium) {
                this.eligible = eligible;
                this.isPremium = isPremium;
            }

            /** An eligible user is offered the long trial dialog. */
            public final boolean isLong() {
                return eligible;
            }

            /** A premium account already reads without limits and needs no trial. */
            public final boolean isUnlimited() {
                return isPremium;
            }

            @Override
            public final String toString() {
                return new StringBuilder("OpenFreeTrial(eligible=").append(eligible).append(", isPremium=")
                        .append(isPremium).append(')').toString();
            }

            @Override
            public final boolean equals(Object o) {
                if (this == o) {
                    return true;
                }
                if (!(o instanceof OpenFreeTrial)) {
                    return false;
                }
                OpenFreeTrial other = (OpenFreeTrial) o;
                if (eligible != other.eligible) {
                    return false;
                }
                return isPremium == other.isPremium;
            }

            @Override
            public final int hashCode() {
                // Hash is 31 times the eligible hash plus the premium hash.
                int result = Boolean.hashCode(eligible) * 31;
                return Boolean.hashCode(isPremium) + result;
            }
        }

        /**
         * Opens a publication by cid, with an optional filter for context and an optional issue
         * date.
         */
        final class OpenOrder implements PublicationsHubAction {
            public final NewspaperFilter filter;
            public final String cid;
            public final Date date;

            /**
             * The two-argument form leaves the date null, as used for filters from the argument
             * chain.
             */
            public OpenOrder(NewspaperFilter filter, String cid) {
                this.filter = filter;
                this.cid = cid;
                this.date = null;
            }

            public OpenOrder(NewspaperFilter filter, String cid, Date date) {
                this.filter = filter;
                this.cid = cid;
                this.date = date;
            }

            @Override
            public final int hashCode() {
                NewspaperFilter filter = this.filter;
                int result = (filter == null ? 0 : filter.hashCode()) * 31;
                // Hash combines filter, cid and date as ((filter * 31) + cid) * 31 + date, with 0
                // for a null filter or date.
                result = (cid.hashCode() + result) * 31;
                Date date = this.date;
                return result + (date != null ? date.hashCode() : 0);
            }

            @Override
            public final String toString() {
                return new StringBuilder("OpenOrder(filter=").append(filter).append(", cid=").append(cid)
                        .append(", date=").append(date).append(')').toString();
            }

            @Override
            public final boolean equals(Object o) {
                if (this == o) {
                    return true;
                }
                if (!(o instanceof OpenOrder)) {
                    return false;
                }
                OpenOrder other = (OpenOrder) o;
                // Each field counts as equal when both values are null or both are equal.
                if (filter == null ? other.filter != null : !filter.equals(other.filter)) {
                    return false;
                }
                if (cid == null ? other.cid != null : !cid.equals(other.cid)) {
                    return false;
                }
                if (date == null ? other.date != null : !date.equals(other.date)) {
                    return false;
                }
                return true;
            }
        }

        final class OpenProduct implements PublicationsHubAction {
            public final String productId;
            public final boolean showPurchasedDialog;

            /**
             * showPurchasedDialog is stored as passed; getFailed returns its negation.
             */
            public OpenProduct(String productId, boolean showPurchasedDialog) {
                this.productId = productId;
                this.showPurchasedDialog = showPurchasedDialog;
            }

            /** No subscription of the service could be matched to the product. */
            public final boolean getFailed() {
                return !showPurchasedDialog;
            }

            @Override
            public final String toString() {
                return new StringBuilder("OpenProduct(productId=").append(productId).append(", showPurchasedDialog=")
                        .append(showPurchasedDialog).append(')').toString();
            }

            @Override
            public final boolean equals(Object o) {
                if (this == o) {
                    return true;
                }
                if (!(o instanceof OpenProduct)) {
                    return false;
                }
                OpenProduct other = (OpenProduct) o;
                // productId is compared with equals, so it must not be null.
                if (!productId.equals(other.productId)) {
                    return false;
                }
                return showPurchasedDialog == other.showPurchasedDialog;
            }

            @Override
            public final int hashCode() {
                // Hash is 31 times the product id hash plus the dialog flag hash.
                int result = productId.hashCode() * 31;
                return Boolean.hashCode(showPurchasedDialog) + result;
            }
        }

        /**
         * No equals override, so instances compare by identity; compare against the shared
         * instance.
         */
        final class NoAction implements PublicationsHubAction {
            public static final NoAction instance = new NoAction();
            /** The same shared instance, as Kotlin-style callers name it. */
            public static final NoAction INSTANCE = instance;
        }
    }
}
