/*
 * start() chooses the newspaper cid, either the one already set or the newest from the latest
 * issue dates. load() then subscribes to app events, the latest-issues subject, a bundle preload
 * and currentService, while loadNewspaper() fetches the newspaper plus masthead and asks for the
 * first page of issues when the repository has none. Results reach the screen through
 * MutableLiveData fields. selectionState is the OrderState rebuilt by updateSelection() and is
 * shared by canSubscribe(), updateSubscribeButton(), updateSubscription() and
 * refreshServiceInfo(). Subscriptions go into disposables, syncBundles() uses its own
 * loadDisposables, and getRepository() builds the LatestIssuesRepository lazily on first use.
 */
package app.publications3;

import app.access.OrderHelper;
import app.access.Resource;
import app.access.ResourceProvider;
import app.access.ResourceUtilsKt;
import app.access.SubscriptionState;
import lanlerix.IxnoTorManager;
import app.bundle.UserBundleProduct;
import app.bundles.BundleUtils;
import app.events.EventBus;
import app.catalog.loader.BundleManager;
import app.catalog.loader.BundleStatus;
import app.catalog2.LatestIssuesRepository;
import app.catalog2.NewspaperFilterCache;
import rf.CatalogRepository;
import app.catalog6.MastheadLoader;
import app.catalog6.MyNewspapersRepository;
import app.catalog6.SubscriptionApi;
import app.config.AppConfig;
import app.di.AppContainer;
import app.events.CatalogUpdatedEvent;
import app.events.ServiceChangedEvent;
import app.events.SubscriptionsChangedEvent;
import app.events.UserChangedEvent;
import app.issues.IssuesViewModel;
import app.products.ProductUtils;
import app.service.ServiceDefaults;
import com.evsanor.dravino.android.core.Service;
import com.evsanor.dravino.android.core.ServiceManager;
import com.evsanor.dravino.android.core.catalog.NewspaperFilter;
import com.evsanor.dravino.android.core.catalog.NewspaperFilterFactory;
import com.evsanor.dravino.android.core.catalog.Publication2;
import com.evsanor.dravino.android.core.catalog.bundles.Bundle;
import com.evsanor.dravino.android.publications.model.FavoriteStatus;
import com.evsanor.dravino.android.publications.model.HubItem;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import kotlin.NoWhenBranchMatchedException;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import kotlin.Pair;
import timber.log.Timber;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.Single;
import io.reactivex.Flowable;
import io.reactivex.Observable;
import io.reactivex.Completable;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.MutableLiveData;
import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;
import kotlin.collections.EmptyList;
import kotlin.collections.CollectionsKt;
import io.reactivex.internal.operators.single.SingleMap;
import io.reactivex.subjects.BehaviorSubject;
import io.reactivex.internal.observers.CallbackCompletableObserver;
import io.reactivex.internal.disposables.DisposableHelper;
import io.reactivex.internal.operators.single.SingleOnErrorReturn;
import io.reactivex.schedulers.Schedulers;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.comparisons.ComparisonsKt;
import kotlin.jvm.internal.Ref;

/**
 * View model for a publication page. It loads the newspaper and its latest issues, lists
 * supplements or regional editions, and works out whether the subscribe action applies. It listens
 * for user, service, subscription, order and catalog events until onCleared() releases them.
 */
public final class PublicationViewModel extends ViewModel {
    /**
     * Null until load() runs; each load() call stores here the observer it has just registered.
     */
    public ServiceObserver serviceObserver;
    public CallbackCompletableObserver refreshDisposable;
    /**
     * Snapshot of cid, service, subscription state and autoDownload; null until updateSelection()
     * runs. refreshServiceInfo() swaps only its subscriptionState in place.
     */
    public OrderHelper.OrderState selectionState;
    /**
     * A true value alone makes canSubscribe() return false.
     */
    public boolean isBusy;
    /**
     * Source of preferredServiceName for findService(); while it is null, findService() passes a
     * null name to serviceManager.get().
     */
    public PublicationDetails details;
    /**
     * Read only when getRepository() first builds the repository, to size its day window; later
     * changes do not reach a repository that is already built.
     */
    public Date lastIssueDate;
    public IssuesViewModel latestIssuesSource;
    /**
     * Keyed in the repository by the same (service, cid) pair that loadNewspaper() uses; load()
     * forwards its values into lastLoadedIssues.
     */
    public BehaviorSubject<Resource<List<Publication2>>> latestIssues;
    public final BundleManager bundleRepository;
    public final ResourceProvider resourcesManager;
    public final AppConfig appConfiguration;
    public final ServiceManager serviceManager;
    /**
     * When set, start() loads it directly; when null, start() looks up the latest issues instead.
     * onLatestIssuesLoaded() overwrites it, and canSubscribe() matches it against bundles and
     * products.
     */
    public String cid;
    public String title;
    public String searchText;
    public final boolean allowsSubscribe;
    public final boolean allowsDownload;
    /**
     * Null until loadNewspaper() posts a result. Until then canSubscribe() treats the newspaper as
     * not free, and toggleFavorite() returns early.
     */
    public final MutableLiveData<Publication2> currentNewspaper;
    public final MutableLiveData<Resource<List<Publication2>>> newspapersState;
    public final MutableLiveData<List<HubItem.Newspaper>> supplements;
    public final MutableLiveData<List<HubItem.Newspaper>> regionalEditions;
    /**
     * Carries selectionState.autoDownload, posted by updateSubscribeButton().
     */
    public final MutableLiveData<Boolean> subscribeEnabled;
    public final MutableLiveData<Boolean> isLoading;
    // The same LiveData as isLoading, under the name the header's subscribe switch observes.
    public final MutableLiveData<Boolean> loading;
    public final MutableLiveData<Boolean> hasError;
    public final MutableLiveData<Boolean> isDownloadAvailable;
    /**
     * Posted by loadNewspaper() from the newspaper's isHidden and title.
     */
    public final MutableLiveData<FavoriteStatus> favoriteStatus;
    public final MutableLiveData<Boolean> isLoaded;
    public final MutableLiveData<String> message;
    /**
     * This class posts only true to it: on a successful products load while resumed, and after
     * refreshServiceInfo() receives a subscription state.
     */
    public final MutableLiveData<Boolean> refreshRequired;
    /**
     * When it holds a service, updateSelection() and refreshServiceInfo() prefer it over
     * resolveService().
     */
    public final MutableLiveData<Service> currentService;
    /**
     * Holds the subscriptions of load(), loadNewspaper(), refreshServiceInfo() and
     * toggleFavorite(); onCleared() clears it, which disposes them all.
     */
    public final CompositeDisposable disposables;
    /**
     * Used only by toggleFavorite(), to send the follow change.
     */
    public final MyNewspapersRepository eventBus;
    public CatalogRepository catalogRepository;
    /**
     * Holds just the current syncBundles() subscription, because each call clears it before adding
     * a new one.
     */
    public final CompositeDisposable loadDisposables;
    /**
     * Products updates post refreshRequired only while this is true; it starts false.
     */
    public AtomicBoolean isResumed;
    /**
     * Read from the build parameters once; loadHubItems() sorts by it unless defaultSortOnly is
     * set.
     */
    public final AppConfig.PublicationDetailsSort sortOrder;
    public final ServiceChangeListener settingsListener;
    /**
     * Lower bound, in days, of the window the repository is built with.
     */
    public final int minDays;
    /**
     * Holds the LatestIssuesRepository. getRepository() builds it on first use, and onCleared()
     * also goes through getRepository(), so it builds one if nothing did before.
     */
    public final Lazy repositoryLazy;
    /**
     * Updated from latestIssues once load() has subscribed to it.
     */
    public final MutableLiveData<Resource<List<Publication2>>> lastLoadedIssues;
    /**
     * Read once at construction; when true, loadHubItems() returns an empty list without querying.
     */
    public final boolean isRegionalSupported;

    public PublicationViewModel(BundleManager bundleRepository, ResourceProvider resourcesManager, AppConfig appConfiguration,
            ServiceManager serviceManager) {
        Intrinsics.checkNotNullParameter(bundleRepository, "bundleRepository");
        Intrinsics.checkNotNullParameter(resourcesManager, "resourcesManager");
        Intrinsics.checkNotNullParameter(appConfiguration, "appConfiguration");
        Intrinsics.checkNotNullParameter(serviceManager, "serviceManager");
        this.bundleRepository = bundleRepository;
        this.resourcesManager = resourcesManager;
        this.appConfiguration = appConfiguration;
        this.serviceManager = serviceManager;
        // details has not been assigned yet at this point, so cid and title start null, and
        // start() takes the latest-issues path unless cid is set from outside first.
        PublicationDetails publicationDetails = this.details;
        this.cid = publicationDetails != null ? publicationDetails.cid : null;
        this.title = publicationDetails != null ? publicationDetails.title : null;
        this.searchText = "";
        this.allowsSubscribe = true;
        this.allowsDownload = true;
        this.currentNewspaper = new MutableLiveData<>();
        MutableLiveData<Resource<List<Publication2>>> newspapers = new MutableLiveData<>();
        // postValue only queues the Loading value for the main thread, so getValue() right after
        // construction can still return null.
        newspapers.postValue(new Resource.Loading<>());
        this.newspapersState = newspapers;
        this.supplements = new MutableLiveData<>();
        this.regionalEditions = new MutableLiveData<>();
        this.subscribeEnabled = new MutableLiveData<>();
        this.isLoading = new MutableLiveData<>();
        this.loading = this.isLoading;
        this.hasError = new MutableLiveData<>();
        this.isDownloadAvailable = new MutableLiveData<>();
        this.favoriteStatus = new MutableLiveData<>();
        this.isLoaded = new MutableLiveData<>(Boolean.FALSE);
        this.message = new MutableLiveData<>();
        this.refreshRequired = new MutableLiveData<>();
        this.currentService = new MutableLiveData<>();
        this.disposables = new CompositeDisposable();
        this.eventBus = new MyNewspapersRepository();
        // loadNewspaper() loads through this service; loadHubItems() calls the container's
        // bookmark service directly instead.
        this.catalogRepository = AppContainer.getExistingInstance().getBookmarkService();
        this.loadDisposables = new CompositeDisposable();
        this.isResumed = new AtomicBoolean(false);
        this.sortOrder = appConfiguration.oemBuildParams.publicationDetailsSort;
        this.settingsListener = new ServiceChangeListener(this);
        this.minDays = 31;
        // A last issue 40.5 days ago gives 40 whole days by integer division by the milliseconds
        // in a day; adding 2 gives 42, which is above minDays, so the window is 42. A last issue 5
        // days ago gives 7, so minDays wins with 31. No date, or a date in the future, also ends
        // at 31.
        final class CreateRepository extends Lambda implements Function0 {
            @Override
            public final Object invoke() {
                PublicationViewModel viewModel = PublicationViewModel.this;
                Date lastDate = viewModel.lastIssueDate;
                // Covers the days since the last known issue plus two, but never less than minDays
                return new LatestIssuesRepository(Math.max(viewModel.minDays,
                        lastDate == null ? 31 : (int) ((new Date().getTime() - lastDate.getTime()) / 86400000) + 2), 2);
            }

            public CreateRepository() {
                super(0);
            }
        }
        // Kotlin's default lazy is synchronized, so concurrent first calls to getRepository()
        // share one repository.
        this.repositoryLazy = LazyKt.lazy(new CreateRepository());
        MutableLiveData<Resource<List<Publication2>>> loadedIssues = new MutableLiveData<>();
        loadedIssues.postValue(new Resource.Loading<>());
        this.lastLoadedIssues = loadedIssues;
        this.isRegionalSupported = AppContainer.getExistingInstance().getAppConfiguration().oemBuildParams.newsFeedEnabled
                && AppContainer.getExistingInstance().getAppConfiguration().oemBuildParams.newsFeedType != AppConfig.NewsFeedType.None;
    }

    @Override
    public final void onCleared() {
        // The observeForever observer is detached first; LiveData keeps such observers until they
        // are removed, so otherwise it would outlive the clearing.
        ServiceObserver observer = serviceObserver;
        if (observer != null) {
            currentService.removeObserver(observer);
        }
        disposables.clear();
        // Same flag under which load() added the hotspot status observer.
        if (AppContainer.getExistingInstance().getAppConfiguration().featureFlags.updatesEnabled) {
            AppContainer.getExistingInstance().getHotspotManager().clearDisposables();
        }
        // Caches are cleared before release; these calls build the repository if it was never
        // used.
        getRepository().clearCaches();
        getRepository().release();
        CallbackCompletableObserver disposable = refreshDisposable;
        if (disposable != null) {
            DisposableHelper.dispose(disposable);
        }
    }

    public final Service findService() {
        PublicationDetails publicationDetails = details;
        return serviceManager.get(publicationDetails != null ? publicationDetails.preferredServiceName : null);
    }

    /**
     * Falls back to ServiceDefaults.getDefault(), which may itself be null, as the null checks in
     * load() and start() allow for.
     */
    public final Service resolveService() {
        Service service = findService();
        return service == null ? ServiceDefaults.getDefault() : service;
    }

    /**
     * Rebuilds selectionState from scratch for the given cid, so an earlier subscriptionState
     * update from refreshServiceInfo() is replaced.
     */
    public final void updateSelection(String newspaperCid) {
        OrderHelper.OrderState orderState = new OrderHelper.OrderState();
        orderState.cid = newspaperCid;
        Service service = currentService.getValue();
        if (service == null) {
            service = resolveService();
        }
        orderState.service = service;
        // Needs a non-null service; a null from resolveService() makes this line throw.
        SubscriptionState subscription = service.subscription;
        if (subscription == null) {
            orderState.subscriptionState = SubscriptionApi.getCached(service);
        } else {
            orderState.subscriptionState = subscription;
        }
        // autoDownload is true exactly when IxnoTorManager finds a subscription for this cid and
        // service; updateSubscribeButton() posts it.
        orderState.autoDownload = IxnoTorManager.findSubscription(orderState.cid, orderState.service) != null;
        selectionState = orderState;
    }

    /**
     * Needs a service from resolveService(). Without one, latestIssues stays unset and the check
     * below throws. Listeners added here are released only by onCleared().
     */
    public final void load(String newspaperCid) {
        // This is the first getRepository() call unless another method called it earlier, so
        // lastIssueDate has to be set before then to affect the day window.
        latestIssuesSource = new IssuesViewModel(newspaperCid, getRepository());
        Service service = resolveService();
        if (service != null) {
            // The subject is keyed by (service, cid); loadNewspaper() reads the same key to decide
            // whether to load the first page.
            this.latestIssues = getRepository().issueSubject(new Pair<>(service, newspaperCid));
        }
        final class OnCatalogUpdated extends Lambda implements Function1 {
            @Override
            public final Object invoke(Object event) {
                // Any catalog update reloads this cid's newspaper and masthead.
                PublicationViewModel.this.loadNewspaper(newspaperCid);
                return Unit.INSTANCE;
            }

            public OnCatalogUpdated() {
                super(1);
            }
        }
        // Each event stream is observed on the main thread, so its handler runs there.
        Flowable catalogEvents = EventBus.INSTANCE.listen(CatalogUpdatedEvent.class).observeOn(AndroidSchedulers.mainThread());
        disposables.add(catalogEvents.subscribe(new le.CatalogUpdateConsumer(new OnCatalogUpdated(), 9)));
        final class OnOrderUpdated extends Lambda implements Function1 {
            @Override
            public final Object invoke(Object event) {
                // Order events refresh only the subscription state; the cid, service and
                // autoDownload in selectionState stay as they are.
                PublicationViewModel.this.refreshServiceInfo();
                return Unit.INSTANCE;
            }

            public OnOrderUpdated() {
                super(1);
            }
        }
        Flowable orderEvents = EventBus.INSTANCE.listen(OrderHelper.OrderEvent.class).observeOn(AndroidSchedulers.mainThread());
        disposables.add(orderEvents.subscribe(new com.evsanor.dravino.android.core.analytics.customprofiles.OrderUpdateConsumer(new OnOrderUpdated(), 5)));
        final class OnUserChanged extends Lambda implements Function1 {
            @Override
            public final Object invoke(Object event) {
                // User, service and subscription changes run the same three steps. selectionState
                // is rebuilt first, so refreshServiceInfo() writes into the new one and the button
                // reads it.
                PublicationViewModel.this.updateSelection(newspaperCid);
                PublicationViewModel.this.refreshServiceInfo();
                PublicationViewModel.this.updateSubscribeButton();
                return Unit.INSTANCE;
            }

            public OnUserChanged() {
                super(1);
            }
        }
        Flowable userEvents = EventBus.INSTANCE.listen(UserChangedEvent.class).observeOn(AndroidSchedulers.mainThread());
        disposables.add(userEvents.subscribe(new zd.UserChangeConsumer(new OnUserChanged(), 7)));
        final class OnServiceChanged extends Lambda implements Function1 {
            @Override
            public final Object invoke(Object event) {
                // Same steps as for a user change.
                PublicationViewModel.this.updateSelection(newspaperCid);
                PublicationViewModel.this.refreshServiceInfo();
                PublicationViewModel.this.updateSubscribeButton();
                return Unit.INSTANCE;
            }

            public OnServiceChanged() {
                super(1);
            }
        }
        Flowable serviceEvents = EventBus.INSTANCE.listen(ServiceChangedEvent.class).observeOn(AndroidSchedulers.mainThread());
        disposables.add(serviceEvents.subscribe(new oh.ServiceChangeConsumer(new OnServiceChanged(), 4)));
        final class OnSubscriptionsChanged extends Lambda implements Function1 {
            @Override
            public final Object invoke(Object event) {
                PublicationViewModel.this.updateSelection(newspaperCid);
                PublicationViewModel.this.refreshServiceInfo();
                PublicationViewModel.this.updateSubscribeButton();
                return Unit.INSTANCE;
            }

            public OnSubscriptionsChanged() {
                super(1);
            }
        }
        Flowable subscriptionEvents = EventBus.INSTANCE.listen(SubscriptionsChangedEvent.class).observeOn(AndroidSchedulers.mainThread());
        disposables.add(subscriptionEvents.subscribe(new zd.SubscriptionsChangeConsumer(new OnSubscriptionsChanged(), 5)));
        Observable productsState = bundleRepository.productsState;
        final class OnProductsLoaded extends Lambda implements Function1 {
            @Override
            public final Object invoke(Object resource) {
                // A success that arrives while isResumed is false is dropped, not queued for
                // later.
                if (ResourceUtilsKt.isSuccess((Resource) resource) && PublicationViewModel.this.isResumed.get()) {
                    PublicationViewModel.this.refreshRequired.postValue(Boolean.TRUE);
                }
                return Unit.INSTANCE;
            }

            public OnProductsLoaded() {
                super(1);
            }
        }
        disposables.add(productsState.subscribe(new oi.ProductsStateConsumer(new OnProductsLoaded(), 7)));
        Observable issuesSubject = this.latestIssues;
        // latestIssues is set above only when a service is available
        if (issuesSubject == null) {
            Intrinsics.throwUninitializedPropertyAccessException("latestIssuesSubject");
            throw null;
        }
        Observable issuesOnMain = issuesSubject.observeOn(AndroidSchedulers.mainThread());
        final class OnLatestIssues extends Lambda implements Function1 {
            @Override
            public final Object invoke(Object resource) {
                // setValue is allowed here because this subscription observes on the main thread.
                PublicationViewModel.this.lastLoadedIssues.setValue((Resource) resource);
                return Unit.INSTANCE;
            }

            public OnLatestIssues() {
                super(1);
            }
        }
        disposables.add(issuesOnMain.subscribe(new je.LatestIssuesConsumer(new OnLatestIssues(), 5)));
        // The preload action runs on a computation thread; PreloadCompleteAction then runs with
        // this cid on the main thread.
        BundlesPreloadAction preloadAction = new BundlesPreloadAction(this);
        Completable preload = Completable.fromAction(preloadAction).subscribeOn(Schedulers.computation()).observeOn(AndroidSchedulers.mainThread());
        PreloadCompleteAction onPreloaded = new PreloadCompleteAction(this, newspaperCid);
        // Kept in disposables so onCleared() cancels a preload still running.
        CallbackCompletableObserver preloadObserver = new CallbackCompletableObserver(onPreloaded);
        preload.subscribe(preloadObserver);
        disposables.add(preloadObserver);
        // Registered under the same flag that onCleared() checks before clearing the hotspot
        // manager's disposables.
        if (AppContainer.getExistingInstance().getAppConfiguration().featureFlags.updatesEnabled) {
            disposables.add(AppContainer.getExistingInstance().getHotspotManager().observeStatus(settingsListener));
        }
        // Must come before updateSubscribeButton(), which does nothing while selectionState is
        // null.
        updateSelection(newspaperCid);
        updateSubscribeButton();
        // The service resolved now is handed to ServiceObserver inside a mutable Ref.
        Ref.ObjectRef serviceRef = new Ref.ObjectRef<>();
        serviceRef.element = resolveService();
        // Kept in serviceObserver so onCleared() can detach it from currentService.
        ServiceObserver observer = serviceObserver = new ServiceObserver(serviceRef, newspaperCid, this);
        // observeForever ignores lifecycle, so the observer stays active until onCleared() removes
        // it.
        currentService.observeForever(observer);
    }

    /**
     * Returns true only when nothing already grants access or blocks the offer. It is false if
     * subscriptions are hidden, isBusy is set, the newspaper is free, the subscription has access,
     * issue credits remain, a bundle or product covers the newspaper or its parent, the
     * subscription is premium, or a subscription URL is configured.
     */
    public final boolean canSubscribe() {
        OrderHelper.OrderState orderState = selectionState;
        SubscriptionState subscriptionState = orderState != null ? orderState.subscriptionState : null;
        boolean subscriptionsHidden = appConfiguration.oemBuildParams.subscriptionsHidden;
        Publication2 newspaper = currentNewspaper.getValue();
        boolean isFree = newspaper != null && newspaper.free;
        boolean hasFullAccess = subscriptionState != null && subscriptionState.hasAccess();
        // Credits count only when the flag is set and the count is positive; the flag with 0
        // credits does not block the offer.
        boolean hasCredits = subscriptionState != null && subscriptionState.hasIssueCredits && subscriptionState.issueCredits > 0;
        ArrayList cids = new ArrayList<>();
        String currentCid = cid;
        if (currentCid != null) {
            cids.add(currentCid);
        }
        Publication2 current = currentNewspaper.getValue();
        // The parent cid, when there is one, goes first, so a newspaper C with parent P is matched
        // as [P, C]; with cid null only the parent is matched.
        if (current != null && current.hasParent()) {
            String parentCid = current.parentCid;
            if (parentCid != null) {
                cids.add(0, parentCid);
            }
        }
        Ref.BooleanRef bundleMatched = new Ref.BooleanRef();
        if (subscriptionState != null) {
            ArrayList bundles = subscriptionState.activeSubscriptions;
            if (bundles != null) {
                for (BundleStatus status : (ArrayList<BundleStatus>) bundles) {
                    // Once a bundle has matched, later statuses skip the lookup, so the result is
                    // true if any active subscription's bundle covers one of the cids.
                    if (!bundleMatched.element) {
                        Resource<List<Bundle>> bundlesResource = bundleRepository.bundlesState.getValue();
                        boolean matched;
                        // A missing bundles resource, or missing data in it, counts as no match.
                        if (bundlesResource != null) {
                            Iterable allBundles = (List<Bundle>) bundlesResource.getData();
                            if (allBundles != null) {
                                ArrayList matching = new ArrayList<>();
                                for (Object bundle : allBundles) {
                                    if (Intrinsics.areEqual(((Bundle) bundle).id, status.bundleId)) {
                                        matching.add(bundle);
                                    }
                                }
                                matched = BundleUtils.containsAny(matching, cids, true);
                            } else {
                                matched = false;
                            }
                        } else {
                            matched = false;
                        }
                        bundleMatched.element = matched;
                    }
                }
            }
        }
        Resource<List<UserBundleProduct>> productsResource = bundleRepository.productsState.getValue();
        List<UserBundleProduct> products;
        boolean productMatched;
        // A product match makes bundleAvailable true without checking purchased bundles.
        if (productsResource != null && (products = productsResource.getData()) != null) {
            productMatched = ProductUtils.containsAny(products, cids, true,
                    ResourceUtilsKt.dataOf(bundleRepository.bundlesState.getValue()));
        } else {
            productMatched = false;
        }
        boolean bundleAvailable;
        if (!productMatched) {
            Resource<List<Bundle>> purchasedResource = bundleRepository.purchasedBundlesState.getValue();
            List<Bundle> purchased;
            boolean purchasedMatched;
            if (purchasedResource != null && (purchased = purchasedResource.getData()) != null) {
                purchasedMatched = BundleUtils.containsAny(purchased, cids, true);
            } else {
                purchasedMatched = false;
            }
            bundleAvailable = purchasedMatched || bundleMatched.element;
        } else {
            bundleAvailable = true;
        }
        boolean premium = subscriptionState != null && subscriptionState.isPremium;
        // A non-empty subscription URL alone makes the result false.
        boolean hasSubscriptionUrl = appConfiguration.oemBuildParams.subscriptionUrl.length() > 0;
        return !(subscriptionsHidden || isBusy || isFree || hasFullAccess || hasCredits || bundleAvailable || premium
                || hasSubscriptionUrl);
    }

    /**
     * Returns a Single that loads the parent's supplements or regional editions, sorts them, wraps
     * each in a HubItem.Newspaper, and hands any error to zg.EmptyListOnError.
     */
    public final Single<List<HubItem.Newspaper>> loadHubItems(Publication2 parent, EditionMode editionMode) {
        // When isRegionalSupported is true, no filter is built and the Single emits an empty list.
        if (isRegionalSupported) {
            return Single.just(EmptyList.INSTANCE);
        }
        NewspaperFilter filter = NewspaperFilterFactory.createDefault();
        boolean regional;
        // SUPPLEMENTS sets supplementParent; REGIONAL_EDITIONS sets regionalParent and the
        // regional flag. A null editionMode throws NullPointerException here.
        switch (editionMode) {
            case SUPPLEMENTS:
                filter.supplementParent = parent;
                regional = false;
                break;
            case REGIONAL_EDITIONS:
                filter.regionalParent = parent;
                regional = true;
                break;
            default:
                throw new NoWhenBranchMatchedException();
        }
        // A service name the manager does not know leaves the filter's default service in place.
        if (parent.getServiceName() != null) {
            Service service = AppContainer.getExistingInstance().getServiceManager().get(parent.getServiceName());
            if (service != null) {
                filter.setService(service);
            }
        }
        // showAll is set, and the sort type follows appMode.sortByOrder.
        filter.showAll = true;
        filter.setSortType(appConfiguration.appMode.sortByOrder ? NewspaperFilter.SortType.Order : NewspaperFilter.SortType.Rate);
        Single newspapers = AppContainer.getExistingInstance().getBookmarkService().loadNewspapers(filter);
        final class SortNewspapers extends Lambda implements Function1 {
            @Override
            public final Object invoke(Object value) {
                List list = (List) value;
                Intrinsics.checkNotNullParameter(list, "newspapers");
                List sorted;
                // defaultSortOnly overrides sortOrder, so the default order is used whatever its
                // value.
                if (AppContainer.getExistingInstance().getAppConfiguration().appBuild.defaultSortOnly) {
                    sorted = CollectionsKt.sortedWith(list, new CatalogRepository.DefaultOrder());
                } else {
                    switch (PublicationViewModel.this.sortOrder) {
                        case Default:
                            sorted = CollectionsKt.sortedWith(list, new CatalogRepository.DefaultOrder());
                            break;
                        case Date:
                            sorted = CollectionsKt.sortedWith(list, new CatalogRepository.DateOrder());
                            break;
                        default:
                            // Any other sortOrder value uses the custom order, with the default
                            // order breaking ties.
                            sorted = CollectionsKt.sortedWith(list, ComparisonsKt.then(new CatalogRepository.CustomOrder(), new CatalogRepository.DefaultOrder()));
                            break;
                    }
                }
                return sorted;
            }

            public SortNewspapers() {
                super(1);
            }
        }
        dl.NewspaperSortFunction sortFunction = new dl.NewspaperSortFunction(new SortNewspapers(), 5);
        SingleMap sortedNewspapers = new SingleMap<>(newspapers, sortFunction);
        // Every item gets the regional flag picked in the switch above.
        HubItemMapper mapper = new HubItemMapper(regional);
        ef.HubItemsFunction mapFunction = new ef.HubItemsFunction(mapper, 2);
        SingleMap hubItems = new SingleMap<>(sortedNewspapers, mapFunction);
        return new SingleOnErrorReturn<>(hubItems, zg.EmptyListOnError.INSTANCE, null);
    }

    /**
     * Asks the bundle repository to refresh, then calls onSynced once the merged
     * products-and-purchases resource first succeeds. Both sources are BehaviorSubjects, so
     * combineLatest emits as soon as each of them holds a value.
     */
    public final void syncBundles(Function0<Unit> onSynced) {
        try {
            // Disposes a previous sync's subscription, so an earlier onSynced that has not run yet
            // never runs.
            loadDisposables.clear();
            // ResultCallback reads and clears the callback through this shared ref.
            Ref.ObjectRef callbackRef = new Ref.ObjectRef<>();
            callbackRef.element = onSynced;
            bundleRepository.refresh();
            BehaviorSubject products = bundleRepository.productsState;
            BehaviorSubject purchased = bundleRepository.purchasedBundlesState;
            Observable combined = Observable.combineLatest(products, purchased, new rh.BundleMergeFunction(ResultMerger.instance, 1)).observeOn(AndroidSchedulers.mainThread());
            ResultCallback callback = new ResultCallback(callbackRef);
            loadDisposables.add(combined.subscribe(new le.BundleSyncConsumer(callback, 7)));
        } catch (Exception e) {
            Timber.Forest.d(e);
            onSynced.invoke();
        }
    }

    /**
     * Loads the newspaper and its masthead together and publishes the newspaper and its follow
     * status. It then starts the first page of latest issues when the repository has none for the
     * (service, cid) key.
     */
    public final void loadNewspaper(String newspaperCid) {
        Single newspaper = catalogRepository.loadNewspaper(newspaperCid);
        // Masthead errors become a value through onErrorReturn, so only a newspaper failure fails
        // the zip below.
        Single masthead = MastheadLoader.load(resolveService(), newspaperCid)
                .map(new dm.MastheadOptionalFunction(MastheadMapper.instance, 3))
                .onErrorReturn(com.evsanor.dravino.android.core.analytics.customprofiles.EmptyOptionalOnError.INSTANCE);
        // zip waits for both Singles and passes their two values to MastheadMerger.
        Single combined = Single.zip(newspaper, masthead, new yf.MastheadZipFunction(MastheadMerger.instance));
        final class OnNewspaperLoaded extends Lambda implements Function2 {
            @Override
            public final Object invoke(Object value, Object error) {
                app.access.Optional result = (app.access.Optional) value;
                // A null result, or an Optional without a newspaper, posts nothing.
                if (result != null) {
                    Publication2 loaded = (Publication2) result.value;
                    if (loaded != null) {
                        PublicationViewModel viewModel = PublicationViewModel.this;
                        // postValue is used because this chain has no observeOn, so the callback
                        // may run off the main thread.
                        viewModel.currentNewspaper.postValue(loaded);
                        String loadedTitle = loaded.title;
                        // A null title is sent as an empty string.
                        viewModel.favoriteStatus.postValue(new FavoriteStatus(loaded.isHidden, loadedTitle == null ? "" : loadedTitle, false));
                        Service service = viewModel.resolveService();
                        // With no service or no cid, the issue check is skipped.
                        if (service != null && newspaperCid != null) {
                            Pair key = new Pair<>(service, newspaperCid);
                            Resource<List<Publication2>> issues = (Resource) viewModel.getRepository().issueSubject(key).getValue();
                            Collection data = ResourceUtilsKt.dataOf(issues);
                            // Load the latest issues when nothing is cached and none was loaded yet or the last attempt failed
                            if ((data == null || data.isEmpty()) && (issues == null || !ResourceUtilsKt.isSuccess(issues))) {
                                viewModel.getRepository().loadFirstPage(key, new HubLoadHandler(viewModel));
                            }
                        }
                    }
                }
                return Unit.INSTANCE;
            }

            public OnNewspaperLoaded() {
                super(2);
            }
        }
        Disposable disposable = combined.subscribe(new a7.NewspaperResultConsumer(new OnNewspaperLoaded()));
        disposables.add(disposable);
    }

    /**
     * Only a non-empty Success picks a newspaper; Loading, failures and empty lists change
     * nothing. For example, issues with sortOrder 3, 9 and 5 sort to 9, 5, 3, so the cid of the
     * issue with 9 becomes cid and load() runs for it.
     */
    public final void onLatestIssuesLoaded(Resource<List<Publication2>> resource) {
        if (resource instanceof Resource.Success) {
            Resource.Success success = (Resource.Success) resource;
            if (!((Collection) success.data).isEmpty()) {
                String latestCid = ((Publication2) CollectionsKt.first(CollectionsKt.sortedWith((Iterable) success.data,
                        new NewestFirstComparator<>()))).cid;
                // cid is overwritten even when the chosen issue has no cid; in that case load() is
                // skipped.
                cid = latestCid;
                if (latestCid != null) {
                    load(latestCid);
                }
            }
        }
    }

    /**
     * With cid set, load() runs at once; otherwise the latest issue dates of the default service
     * are requested, and with no default service nothing happens.
     */
    public final void start() {
        String currentCid = cid;
        if (currentCid != null) {
            load(currentCid);
        } else {
            Service service = ServiceDefaults.getDefault();
            if (service != null) {
                NewspaperFilter filter = new NewspaperFilter(NewspaperFilter.FilterMode.LatestIssueDates);
                filter.setSortType(NewspaperFilter.SortType.Date);
                filter.setService(service);
                filter.setFilterMode(filter.mode);
                filter.serviceId = service.getName();
                filter.latestOnly = true;
                // A non-null result returned by load() is handled here at once.
                Resource<List<Publication2>> latest = new NewspaperFilterCache(null).load(filter, new LatestIssuesCallback(this));
                if (latest != null) {
                    onLatestIssuesLoaded(latest);
                }
            }
        }
    }

    /**
     * Entry point of the details screen and its refresh triggers: loads the known cid or, without
     * one, the latest issue dates (see start()).
     */
    public final void loadInitial() {
        start();
    }

    /**
     * Whether the subscribe offer applies to this publication; the access checks of canSubscribe()
     * decide.
     */
    public final boolean isAccessible() {
        return canSubscribe();
    }

    /**
     * With refresh set and a selection present, asks IxnoTorManager to refresh subscriptions for
     * the selected cid and service; with refresh set but no selection, nothing happens.
     */
    public final void updateSubscription(boolean refresh) {
        if (refresh) {
            OrderHelper.OrderState orderState = selectionState;
            if (orderState != null) {
                IxnoTorManager.refreshSubscriptions(orderState.cid, false, true, true, orderState.service,
                        new IxnoTorManager.RefreshCallback() {
                            @Override
                            public final void onError(String text) {
                                // A null error text is posted as an empty string.
                                PublicationViewModel.this.message.postValue(text == null ? "" : text);
                            }

                            @Override
                            public final void onSuccess() {
                                PublicationViewModel.this.hasError.postValue(Boolean.TRUE);
                            }
                        });
            }
        } else {
            hasError.postValue(Boolean.TRUE);
        }
    }

    /**
     * Posts autoDownload from selectionState, not the result of canSubscribe(); while
     * selectionState is null the previous value stays.
     */
    public final void updateSubscribeButton() {
        OrderHelper.OrderState orderState = selectionState;
        if (orderState != null) {
            subscribeEnabled.postValue(orderState.autoDownload);
        }
    }

    /**
     * Loads the subscription state for currentService, or for resolveService() when none is set.
     * Errors are only logged, and an empty Maybe completes with no effect.
     */
    public final void refreshServiceInfo() {
        Service current = currentService.getValue();
        io.reactivex.Maybe subscriptionSource = SubscriptionApi.load(current == null ? resolveService() : current);
        final class OnSubscriptionLoaded extends Lambda implements Function1 {
            @Override
            public final Object invoke(Object value) {
                SubscriptionState subscriptionState = (SubscriptionState) value;
                PublicationViewModel viewModel = PublicationViewModel.this;
                OrderHelper.OrderState orderState = viewModel.selectionState;
                if (orderState != null) {
                    // With no selectionState the new state is dropped, yet refreshRequired is
                    // still posted.
                    orderState.subscriptionState = subscriptionState;
                }
                viewModel.refreshRequired.postValue(Boolean.TRUE);
                return Unit.INSTANCE;
            }

            public OnSubscriptionLoaded() {
                super(1);
            }
        }
        ce.SubscriptionStateConsumer onSuccess = new ce.SubscriptionStateConsumer(new OnSubscriptionLoaded(), 7);
        io.reactivex.internal.operators.maybe.MaybeCallbackObserver subscriber = new io.reactivex.internal.operators.maybe.MaybeCallbackObserver<>(onSuccess,
                error -> Timber.Forest.d(error), io.reactivex.internal.functions.Functions.EMPTY_ACTION);
        subscriptionSource.subscribe(subscriber);
        // Added to disposables so onCleared() stops a load still in flight.
        disposables.add(subscriber);
    }

    /**
     * Follows or unfollows the current newspaper (the follow button). The followed flag is the
     * newspaper's isHidden, as loadNewspaper publishes it; it is flipped only once the server has
     * taken the change, and FavoriteStatusRunnable then announces it. On failure the unchanged
     * status is published again with an error message. Without a loaded newspaper nothing happens.
     */
    public final void toggleFavorite() {
        final Publication2 newspaper = currentNewspaper.getValue();
        if (newspaper == null || newspaper.cid == null) {
            return;
        }
        final boolean follow = !newspaper.isHidden;
        final FavoriteErrorHandler onError = new FavoriteErrorHandler(this, newspaper);
        // doOnComplete sits before observeOn, so the flag is flipped on the completing thread
        // before FavoriteStatusRunnable runs on the main thread.
        Disposable disposable = eventBus.updateMyNewspaperByCid(resolveService(), newspaper.cid, follow)
                .doOnComplete(() -> newspaper.isHidden = follow)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new FavoriteStatusRunnable(this, newspaper), onError::invoke);
        disposables.add(disposable);
    }

    /**
     * The first call builds the repository from lastIssueDate and minDays; later calls return the
     * same instance.
     */
    public final LatestIssuesRepository getRepository() {
        return (LatestIssuesRepository) repositoryLazy.getValue();
    }

    /**
     * Picks which parent field loadHubItems() sets on the filter, and the regional flag of the
     * items it returns.
     */
    public enum EditionMode {
        SUPPLEMENTS,
        REGIONAL_EDITIONS;

        /**
         * Entry list built once from values() and shared by getEntries().
         */
        private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

        public static EnumEntries<EditionMode> getEntries() {
            return $ENTRIES;
        }
    }

    /**
     * Immutable screen arguments; equals() and hashCode() use all seven fields, treating two null
     * strings as equal and hashing a null string as 0.
     */
    public static final class PublicationDetails {
        public final String cid;
        public final String title;
        public final String preferredServiceName;
        public final boolean isSubscribeButtonEnabled;
        public final boolean forceDownload;
        public final boolean editionMode;
        public final String date;

        public PublicationDetails(String cid, String title, String preferredServiceName, boolean isSubscribeButtonEnabled,
                boolean forceDownload, boolean editionMode, String date) {
            this.cid = cid;
            this.title = title;
            this.preferredServiceName = preferredServiceName;
            this.isSubscribeButtonEnabled = isSubscribeButtonEnabled;
            this.forceDownload = forceDownload;
            this.editionMode = editionMode;
            this.date = date;
        }

        @Override
        public final int hashCode() {
            String str = this.cid;
            int hashCode = (str == null ? 0 : str.hashCode()) * 31;
            String str2 = this.title;
            int hashCode2 = (hashCode + (str2 == null ? 0 : str2.hashCode())) * 31;
            String str3 = this.preferredServiceName;
            int hashCode3 = (hashCode2 + (str3 == null ? 0 : str3.hashCode())) * 31;
            int hashCode4 = qc.HashUtils.combine(this.isSubscribeButtonEnabled, hashCode3, 31);
            int hashCode5 = qc.HashUtils.combine(this.forceDownload, hashCode4, 31);
            int hashCode6 = qc.HashUtils.combine(this.editionMode, hashCode5, 31);
            String str4 = this.date;
            return hashCode6 + (str4 != null ? str4.hashCode() : 0);
        }

        @Override
        public final String toString() {
            // Renders as PublicationDetails(cid=..., title=..., ..., date=...), with the fields in
            // declaration order.
            return a7.ToStringEnd.finish(a.ToStringStart.begin("PublicationDetails(cid=").append(this.cid).append(", title=").append(this.title)
                    .append(", preferredServiceName=").append(this.preferredServiceName)
                    .append(", isSubscribeButtonEnabled=").append(this.isSubscribeButtonEnabled)
                    .append(", forceDownload=").append(this.forceDownload).append(", editionMode=").append(this.editionMode)
                    .append(", date="), this.date, ')');
        }

        @Override
        public final boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof PublicationDetails)) {
                return false;
            }
            PublicationDetails publicationDetails = (PublicationDetails) obj;
            if (!Intrinsics.areEqual(this.cid, publicationDetails.cid)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.title, publicationDetails.title)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.preferredServiceName, publicationDetails.preferredServiceName)) {
                return false;
            }
            if (this.isSubscribeButtonEnabled != publicationDetails.isSubscribeButtonEnabled) {
                return false;
            }
            if (this.forceDownload != publicationDetails.forceDownload) {
                return false;
            }
            if (this.editionMode != publicationDetails.editionMode) {
                return false;
            }
            if (!Intrinsics.areEqual(this.date, publicationDetails.date)) {
                return false;
            }
            return true;
        }
    }
}
