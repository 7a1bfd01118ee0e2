/*
 * Hosts the publications hub screen: a list of publication sections with swipe-to-refresh, a
 * configurable toolbar and optional ad banners, all driven by a PublicationsHubViewModel taken
 * from the fragment's ViewModelStore. onCreateView pulls dependencies from the books DI component,
 * and onViewCreated needs them. onViewCreated wires app-wide EventBus streams into the view model
 * once per view-model instance, then binds view state through coroutines and LiveData tied to the
 * view lifecycle. The trial path, product id and reload arguments are each read once and removed,
 * and they choose whether a subscription, trial or filter flow runs. onDestroyView releases only
 * the view-bound parts: the presenter, the trial monitor and the list listener.
 */
package app.publications;

import kotlin.jvm.internal.FunctionAdapter;
import io.reactivex.subjects.PublishSubject;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.StateFlow;
import kotlin.coroutines.EmptyCoroutineContext;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.internal.operators.single.SingleMap;
import io.reactivex.internal.operators.single.SingleFlatMap;
import io.reactivex.internal.observers.ConsumerSingleObserver;
import io.reactivex.internal.observers.CallbackCompletableObserver;
import io.reactivex.internal.functions.Functions;
import io.reactivex.functions.Consumer;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.Single;
import io.reactivex.Scheduler;
import io.reactivex.Observable;
import io.reactivex.Maybe;
import io.reactivex.Flowable;
import io.reactivex.Completable;
import app.disposables.DisposableUtils;
import device.DeviceUtils;
import po.Sender;
import androidx.lifecycle.LifecycleOwnerKt;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ViewModelKt;
import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.ViewModelProvider;
import androidx.fragment.app.FragmentActivity;
import androidx.core.os.BundleKt;
import androidx.core.app.ActivityCompat;
import kotlin.reflect.KClass;
import kotlin.jvm.internal.Reflection;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function0;
import kotlin.Pair;
import kotlin.LazyKt;
import kotlin.Lazy;
import androidx.lifecycle.Observer;
import androidx.lifecycle.MutableLiveData;
import android.content.Context;
import android.content.Intent;
import android.os.BaseBundle;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.braze.events.ContentCardsUpdatedEvent;
import com.evsanor.eldoradonewstimes.android.R;
import com.evsanor.dravino.android.core.RouterFragment;
import com.evsanor.dravino.android.core.Service;
import com.evsanor.dravino.android.core.ServiceManager;
import com.evsanor.dravino.android.core.analytics.customprofiles.DispatchingCallback;
import com.evsanor.dravino.android.core.analytics.customprofiles.DispatchingMapperAlias;
import com.evsanor.dravino.android.publications.fragment.SectionsLayoutManager;
import com.evsanor.dravino.android.publications.view.PublicationsFilterView;
import com.evsanor.dravino.android.publications.view.PublicationsToolbar;
import com.evsanor.dravino.android.view.SearchView;
import com.evsanor.dravino.android.view.SwipeRefreshLayoutEx;
import com.evsanor.dravino.android.view.WebViewerLayout;

import java.util.List;
import java.util.Objects;

import ads2.AdUnit;
import ads2.AdsRepository;
import ads2.Placement;
import ads2.Position;
import analytics3.ConsumerAdapter2;
import analytics3.ConsumerWrapper;
import analytics3.ReactiveConsumer;
import analytics3.SwitchingCallback;
import app.account.details.CallbackConsumer;
import app.account.details.ConsumerAdapter;
import app.account.details.ForwardingConsumerB;
import app.account.details.ForwardingConsumerC;
import app.account.userinfo.FunctionConsumer;
import app.activity.CommentsCallback;
import app.activity.LibraryServicePresenter;
import app.auth.ResponseHandler;
import app.authorization.collect.CollectConsumer;
import app.authorization.collect.CollectFunction;
import app.authorization.collect.SafeConsumer;
import app.banner.BannerHost;
import app.books.remote.ResultAdapter;
import app.events.EventBus;
import app.catalog.loader.IndexedCollectionConsumer;
import app.catalog.loader.IndexedMappingConsumer;
import app.catalog2.BrazeCardsStore;
import app.catalog6.SubscriptionApi;
import app.catalog6.TrialEligibilityClient;
import app.config.AppConfig;
import app.di.BooksComponent;
import app.di.AppContainer;
import app.di.ComponentScope;
import app.di.PremiumSkuValidator;
import app.events.AccountSettingUpdate;
import app.events.CatalogItems;
import app.events.CatalogItemsList;
import app.events.CatalogWrapper;
import app.events.PersonalizationCompletedEvent;
import app.events.PublicationsChangedEvent;
import app.events.ReloadEvent;
import app.events.ReloadRequestEvent;
import app.events.ResourceUrlUpdated;
import app.events.ServicePair;
import app.flow.listeners.ControlClickListener;
import app.fragments.BackPressHandler;
import app.fragments.BaseController;
import app.functions.ConsumerBridge;
import app.functions.ZipFunction;
import app.handlers2.DelegateFunction;
import app.home.RefreshConsumer;
import app.home3.PredicateAdapter;
import app.home4.PageRefreshListener;
import app.launch.LaunchActionHandler;
import app.loading.ProgressDialogPresenter;
import app.mappers.FlatMapAdapter;
import permissions.PermissionHelper;
import permissions.PermissionUtils;
import app.publications.ui.PagesAdapter;
import app.publications3.BooksAvailabilityHandler;
import app.publications3.CacheClearHandler;
import app.publications3.CatalogSourceHandler;
import app.publications3.ErrorLogHandler;
import app.publications3.FilterDataSource;
import app.publications3.FilterResetAction;
import app.publications3.InitBrazeCardsCoroutine;
import app.publications3.IsDefaultFilterPredicate;
import app.publications3.IsMainFilterPredicate;
import app.publications3.LoadingResetHandler;
import app.publications3.PageResetHandler;
import app.publications3.PersonalizationCompletedHandler;
import app.publications3.PreferenceResetHandler;
import app.publications3.ProfileUpdateHandler;
import app.publications3.PublicationsAccessor;
import app.publications3.PublicationsHubViewModel;
import app.publications3.RefreshPublicationsAction;
import app.publications3.RegionSelectionHandler;
import app.publications3.ReloadAction;
import app.publications3.ReloadOnEventHandler;
import app.publications3.ReloadOnSignalAction;
import app.publications3.ReloadRunnable;
import app.publications3.ResourceUrlUpdateHandler;
import app.publications3.ResultHandler;
import app.publications3.ServiceRefreshHandler;
import app.publications3.SubscriptionErrorHandler;
import app.publications3.SubscriptionToggleHandler;
import app.publications3.ViewModelRefreshFlagHandler;
import app.publications3.CatalogListRefreshHandler;
import app.publications3.ServicePairRefreshHandler;
import app.search.SearchRunnable;
import app.signals.ReloadSignal;
import app.trial.CheckTrialFunction;
import app.trial.CombineAccountFunction;
import app.trial.CombineProductsFunction;
import app.trial.MapTrialFunction;
import app.trial.TrialEligibility;
import app.trial.ZipAdapter;
import app.ui.MainSection;
import ui.ext.ViewExtensionsKt;
import auth.DispatchAdapter;
import books.JsonArrayMapper;
import filterbuttons.FilterItem;
import navigation.NavigationBarController;
import navigation.PageController;

/**
 * Feeds the base ArticleOpener its toolbar, filter view, setupViews call and section updates, and
 * handles back presses through BackPressHandler.
 */
public final class PublicationsHubFragment extends ArticleOpener implements BackPressHandler {

    /**
     * Shared companion instance of an empty holder class with no members.
     */
    public static final Companion Companion = new Companion();

    /**
     * Argument key for the product id. It starts the subscription toggle flow in onViewCreated
     * only when the trial path is also present.
     */
    private static final String ARG_PRODUCT_ID = "product_id";
    /**
     * Argument key for the trial path. On its own it starts a trial eligibility flow; together
     * with a product id it starts the subscription toggle flow.
     */
    private static final String ARG_PRODUCT_TRIAL = "trial_path";

    /**
     * Assigned in onViewCreated from publications_swipe_container, after its colors and refresh
     * listener have been set.
     */
    public SwipeRefreshLayout swipeRefreshLayout;
    /**
     * Cleared to null in onDestroyView together with the list.
     */
    public PagesAdapter sectionAdapter;
    /**
     * Set from publications_sections in onViewCreated and nulled in onDestroyView; every read of
     * it in this class checks for null first.
     */
    public RecyclerView recyclerView;
    /** The toolbar's inline search field container, when the inline search is shown; else null. */
    public View searchContainer;
    /**
     * Created for the list in onViewCreated and removed in onDestroyView, which needs this same
     * instance for removeOnLayoutChangeListener to find it.
     */
    public RowWidthChangeListener layoutChangeListener;
    /**
     * Disposed and dropped in onDestroyView when it is non-null.
     */
    public LibraryServicePresenter subscription;
    /**
     * Injected in onCreateView; creating a native banner in onViewCreated throws the
     * uninitialized-property exception if it is still null.
     */
    public BannerHost advertisementViewBuilder;
    /**
     * Injected in onCreateView; onViewCreated throws at once if it is missing, so onCreateView
     * must run first.
     */
    public ViewModelProvider.Factory viewModelFactory;
    /**
     * Injected in onCreateView; hasLocationPermission and onRequestPermissionsResult both throw
     * while it is null.
     */
    public PermissionHelper permissionHelper;
    /**
     * Assigned only at the end of the view-model wiring in onViewCreated, and read through
     * getViewModel, which throws while the field is null.
     */
    public PublicationsHubViewModel viewModel;

    /**
     * These four collaborators are read from the app container once, when the fragment object is
     * constructed, so the container must already exist at that point.
     */
    public final AppConfig appSettings = AppContainer.getExistingInstance().getAppConfiguration();
    public final PageController dialogNavigator = AppContainer.getExistingInstance().getNavigationController();
    public final AdsRepository adManager = AppContainer.getExistingInstance().getAdsRepository();
    public final ServiceManager serviceManager = AppContainer.getExistingInstance().getServiceManager();

    /**
     * Computed on the first isHome call and then cached, so later changes to the arguments are not
     * seen.
     */
    public final Lazy isHomeLazy = LazyKt.lazy(new Function0() {
        @Override
        public final Object invoke() {
            BaseController controller = PublicationsHubFragment.this;
            // True only when IS_HOME is present and stored as true; a missing key gives false.
            return controller.getArgs().containsKey("IS_HOME")
                    && PublicationsHubFragment.this.getArgs().getBoolean("IS_HOME");
        }
    });

    /**
     * Reads the raw arguments, which may be null. The result is false both when there are no
     * arguments and when the key is absent, and it is cached after the first read.
     */
    public final Lazy fromOnboardingLazy = LazyKt.lazy(new Function0() {
        @Override
        public final Object invoke() {
            BaseBundle arguments = PublicationsHubFragment.this.getArguments();
            Boolean fromOnboarding;
            if (arguments != null) {
                fromOnboarding = arguments.getBoolean("fromOnboarding", false);
            } else {
                fromOnboarding = false;
            }
            return fromOnboarding;
        }
    });

    public PublicationsHubFragment() {
    }

    /**
     * Reloads services only when the returning dialog carries request code 41001 and ignores other
     * codes. The result is always false.
     */
    @Override
    public final boolean onDialogResult(@NonNull BaseController baseController, int resultCode, @Nullable Intent data) {
        if (baseController.getRequestCode() == 41001) {
            getViewModel().loadServices();
        }
        return false;
    }

    /**
     * Collapses the toolbar's search field only if it currently holds focus; does nothing when the
     * toolbar or the search view is absent.
     */
    @Override
    public final void clearSearch()
    {
        View toolbarView = toolbar;
        if (toolbarView != null)
        {
            SearchView search = (SearchView) toolbarView.findViewById(R.id.search);
            if (search != null)
            {
                search.dismissIfFocused();
            }
        }
    }

    @Override
    public final String getCategoryRef() {
        // Exposes the category reference of the view model's current filter; it throws if called
        // before onViewCreated has set the view model.
        return getViewModel().filter.categoryRef;
    }

    /**
     * Returns the view model or throws Kotlin's UninitializedPropertyAccessException. Callers need
     * no null check, but they must run after onViewCreated.
     */
    @NonNull
    private PublicationsHubViewModel getViewModel() {
        PublicationsHubViewModel publicationsHubViewModel = this.viewModel;
        if (publicationsHubViewModel != null) {
            return publicationsHubViewModel;
        }
        Intrinsics.throwUninitializedPropertyAccessException("viewModel");
        throw null;
    }

    /**
     * Prefers the view's context and falls back to the application context held by the app
     * container when there is no view. This keeps string lookups working even without a view.
     */
    public final Context getSafeContext() {
        View view = this.getView();
        Context result;
        if (view != null) {
            result = view.getContext();
        } else {
            result = null;
        }
        if (result == null) {
            // Reached when the fragment has no view, or when the view returned no context.
            result = AppContainer.getExistingInstance().appContext;
        }
        return result;
    }

    /**
     * Opens a dialog through the navigation controller with the bundle {is_long: true}, hosted by
     * this fragment's dialog router.
     */
    public final void showLongDialog() {
        RouterFragment dialogRouter = this.getDialogRouter();
        PageController navigator = dialogNavigator;
        Pair[] pairs = new Pair[1];
        Boolean isLong = Boolean.TRUE;
        pairs[0] = new Pair<>("is_long", isLong);
        navigator.openDialog(dialogRouter, BundleKt.bundleOf(pairs));
    }

    /**
     * Checks that the helper was injected and throws if it was not, even though the check itself
     * reads the activity's context.
     */
    public final boolean hasLocationPermission() {
        if (permissionHelper == null) {
            Intrinsics.throwUninitializedPropertyAccessException("permissionHelper");
            throw null;
        }
        FragmentActivity activity = this.getActivity();
        boolean result = false;
        if (activity != null) {
            Context applicationContext = activity.getApplicationContext();
            // True when the permission is not held, or when the system says a rationale should be
            // shown. For example, permission held with no rationale pending gives false, and no
            // attached activity also gives false.
            if (!PermissionUtils.hasPermission(applicationContext, "android.permission.ACCESS_FINE_LOCATION")
                    || ActivityCompat.shouldShowRequestPermissionRationale(activity, "android.permission.ACCESS_FINE_LOCATION")) {
                result = true;
            }
        }
        return result;
    }

    @Override
    public final void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Marks the HOME navigation button active only for the home instance. isHome reads the
        // arguments here, so they must be set before attach.
        if (this.isHome()) {
            getNavController().setNavigationButtonActive(this, NavigationBarController.ButtonName.HOME);
        }
    }

    @Override
    @NonNull
    public final View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedState) {
        // Injection happens here, before any view exists. The null checks turn a component binding
        // that returns null into an immediate exception instead of a later failure.
        BooksComponent booksComponent = (BooksComponent) ComponentScope.Holder.instance.getComponent();
        BannerHost bannerHost = booksComponent.appComponent.bannerHost();
        Objects.requireNonNull(bannerHost, "Cannot return null from a non-@Nullable component method");
        advertisementViewBuilder = bannerHost;
        viewModelFactory = booksComponent.viewModelFactoryProvider.get();
        PermissionHelper helper = booksComponent.appComponent.permissionHelper();
        Objects.requireNonNull(helper, "Cannot return null from a non-@Nullable component method");
        permissionHelper = helper;
        // Inflated without attaching; the fragment framework adds the returned root to the
        // container itself.
        View root = inflater.inflate(R.layout.fragment_publications, container, false);
        return root;
    }

    @Override
    public final void onDestroyView() {
        // Releases only view-bound resources. Event subscriptions held in the view model's
        // disposables stay alive for the next view.
        super.onDestroyView();
        LibraryServicePresenter subscriptionPresenter = subscription;
        if (subscriptionPresenter != null) {
            subscriptionPresenter.dispose();
            subscription = null;
        }

        PublicationsHubViewModel vm = getViewModel();
        // Pairs with start() in onViewCreated, so the monitor runs only while a view exists. This
        // call throws if onViewCreated never set the view model.
        vm.trialEligibility.monitor.stop();
        RecyclerView list = this.recyclerView;
        if (list != null) {
            // Must remove the exact instance added in onViewCreated, before the field is cleared
            // below.
            list.removeOnLayoutChangeListener(layoutChangeListener);
        }

        // Dropping these references keeps the destroyed view hierarchy from being held by the
        // fragment.
        layoutChangeListener = null;
        this.recyclerView = null;
        sectionAdapter = null;
    }

    /**
     * Handles every request code the same way. Only the fine location permission is checked. When
     * the condition holds, banners are turned off, a reload is posted, and the mirovik repository
     * is disabled.
     */
    @Override
    public final void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        PermissionHelper helper = permissionHelper;
        if (helper == null) {
            Intrinsics.throwUninitializedPropertyAccessException("permissionHelper");
            throw null;
        }
        // hasLocationPermission is false when there is no activity, or when the permission is held
        // with no rationale pending. So the branch runs when the helper's context reports the
        // permission granted, when the fragment has no activity, or in that held-without-rationale
        // case.
        if (PermissionUtils.isGranted(helper.context, "android.permission.ACCESS_FINE_LOCATION") || !this.hasLocationPermission()) {
            PublicationsHubViewModel vm = this.getViewModel();
            // setValue notifies active observers at once, so the banners react before the posted
            // reload runs on a later turn of the main loop.
            vm.bannersEnabled.setValue(Boolean.FALSE);
            Handler handler = DeviceUtils.getMainHandler();
            // Posting defers the reload instead of running it inside the permission callback.
            handler.post(new ReloadRunnable(vm));
            // Disabled synchronously, so the repository is already off when the posted reload
            // executes.
            vm.mirovikRepository.setEnabled(false);
        }
    }

    @Override
    public final void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ViewModelProvider.Factory factory = viewModelFactory;
        if (factory == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewModelProvider");
            throw null;
        }
        ViewModelStore viewModelStore = this.getViewModelStore();
        // Keyed by this fragment's ViewModelStore. A view recreated while the fragment lives gets
        // the same instance, and with it the same state and subscriptions.
        PublicationsHubViewModel vm = new ViewModelProvider(viewModelStore, factory).get(PublicationsHubViewModel.class);
        // Refreshed on every view creation from the cached isHome value.
        vm.showOemHome = this.isHome();

        // Each event subscription below is added to the view model's disposables, so its lifetime
        // follows the view model and not this view.
        // They are wired once per view model instance, so a recreated view does not add them again.
        if (viewModel != vm) {
        // Each CatalogItems event is turned into a Single by CatalogSourceHandler and flattened,
        // with the upstream subscribed on io. Each result is then mapped by PreferenceResetHandler
        // and delivered on the main thread to ViewModelRefreshFlagHandler.
        CompositeDisposable disposables = vm.disposables;
        Flowable catalogItems = EventBus.INSTANCE.listen(CatalogItems.class);
        CatalogSourceHandler catalogSourceHandler = new CatalogSourceHandler(vm);
        CommentsCallback catalogSourceMapper = new CommentsCallback(catalogSourceHandler, 4);
        Flowable catalogSources = catalogItems.flatMapSingle(catalogSourceMapper);
        // The same io scheduler is reused by the later pipelines that move work off the main
        // thread.
        Scheduler scheduler = Schedulers.io();
        Flowable catalogSourcesOnScheduler = catalogSources.subscribeOn(scheduler);
        PreferenceResetHandler preferenceResetHandler = new PreferenceResetHandler(vm);
        SwitchingCallback preferenceResetMapper = new SwitchingCallback(preferenceResetHandler, 4);
        Flowable preferenceResets = catalogSourcesOnScheduler.map(preferenceResetMapper).observeOn(AndroidSchedulers.mainThread());
        ViewModelRefreshFlagHandler refreshFlagHandler = new ViewModelRefreshFlagHandler(vm);
        disposables.add(preferenceResets.subscribe(new FunctionConsumer(refreshFlagHandler, 11)));

        disposables = vm.disposables;
        // CatalogWrapper events are delivered on the main thread to ProfileUpdateHandler.
        Flowable catalogWrappers = EventBus.INSTANCE.listen(CatalogWrapper.class).observeOn(AndroidSchedulers.mainThread());
        ProfileUpdateHandler profileUpdateHandler = new ProfileUpdateHandler(vm);
        disposables.add(catalogWrappers.subscribe(new SafeConsumer(profileUpdateHandler, 12)));

        disposables = vm.disposables;
        // The ServiceRefreshHandler map runs after observeOn, so it executes on the main thread;
        // its output goes to CatalogListRefreshHandler.
        Flowable catalogItemsLists = EventBus.INSTANCE.listen(CatalogItemsList.class).observeOn(AndroidSchedulers.mainThread());
        ServiceRefreshHandler serviceRefreshHandler = new ServiceRefreshHandler(vm);
        FlatMapAdapter serviceRefreshMapper = new FlatMapAdapter(serviceRefreshHandler, 7);
        Flowable serviceRefreshes = catalogItemsLists.map(serviceRefreshMapper);
        CatalogListRefreshHandler catalogListRefreshHandler = new CatalogListRefreshHandler(vm);
        disposables.add(serviceRefreshes.subscribe(new ForwardingConsumerC(catalogListRefreshHandler, 9)));

        disposables = vm.disposables;
        // ServicePair events are subscribed to a second time below, for CacheClearHandler; the two
        // subscriptions are separate disposables in the same set.
        Flowable servicePairs = EventBus.INSTANCE.listen(ServicePair.class).observeOn(AndroidSchedulers.mainThread());
        ServicePairRefreshHandler servicePairRefreshHandler = new ServicePairRefreshHandler(vm);
        disposables.add(servicePairs.subscribe(new ConsumerAdapter2(servicePairRefreshHandler, 10)));

        disposables = vm.disposables;
        // AccountSettingUpdate events are delivered on the main thread to LoadingResetHandler.
        Flowable accountSettingUpdates = EventBus.INSTANCE.listen(AccountSettingUpdate.class).observeOn(AndroidSchedulers.mainThread());
        LoadingResetHandler loadingResetHandler = new LoadingResetHandler(vm);
        disposables.add(accountSettingUpdates.subscribe(new DispatchingMapperAlias(loadingResetHandler, 6)));

        disposables = vm.disposables;
        // The books availability check is started once per view-model instance.
        // BooksAvailabilityHandler flattens the Single into a Completable off the main thread, and
        // SearchRunnable runs on the main thread when it completes.
        Single books = vm.booksRepository.isBooksAvailable();
        BooksAvailabilityHandler booksAvailabilityHandler = new BooksAvailabilityHandler(vm);
        JsonArrayMapper booksMapper = new JsonArrayMapper(booksAvailabilityHandler, 2);
        Objects.requireNonNull(books);
        Completable booksCompletable = books.flatMapCompletable(booksMapper).subscribeOn(scheduler).observeOn(AndroidSchedulers.mainThread());
        SearchRunnable searchRunnable = new SearchRunnable(vm, 1);
        // The observer is itself the disposable, so it is added to the view model's set only after
        // subscribing.
        CallbackCompletableObserver booksObserver = new CallbackCompletableObserver(searchRunnable);
        booksCompletable.subscribe(booksObserver);
        disposables.add(booksObserver);

        disposables = vm.disposables;
        // ReloadEvent events are delivered on the main thread to ReloadAction.
        Flowable reloadEvents = EventBus.INSTANCE.listen(ReloadEvent.class).observeOn(AndroidSchedulers.mainThread());
        ReloadAction reloadAction = new ReloadAction(vm);
        disposables.add(reloadEvents.subscribe(new ResultAdapter(reloadAction, 5)));

        disposables = vm.disposables;
        // PersonalizationCompletedEvent events are delivered on the main thread to
        // PersonalizationCompletedHandler.
        Flowable personalizationEvents = EventBus.INSTANCE.listen(PersonalizationCompletedEvent.class).observeOn(AndroidSchedulers.mainThread());
        PersonalizationCompletedHandler personalizationCompletedHandler = new PersonalizationCompletedHandler(vm);
        disposables.add(personalizationEvents.subscribe(new IndexedCollectionConsumer(personalizationCompletedHandler, 5)));

        disposables = vm.disposables;
        // ReloadRequestEvent events are delivered on the main thread to ReloadOnEventHandler.
        Flowable reloadRequests = EventBus.INSTANCE.listen(ReloadRequestEvent.class).observeOn(AndroidSchedulers.mainThread());
        ReloadOnEventHandler reloadOnEventHandler = new ReloadOnEventHandler(vm);
        disposables.add(reloadRequests.subscribe(new IndexedMappingConsumer(reloadOnEventHandler, 13)));

        disposables = vm.disposables;
        // Each PublicationsChangedEvent is flattened through PublicationsAccessor into a Single,
        // with the upstream subscribed on io. Results reach RefreshPublicationsAction on the main
        // thread.
        Flowable publicationsChanges = EventBus.INSTANCE.listen(PublicationsChangedEvent.class);
        PublicationsAccessor publicationsAccessor = new PublicationsAccessor(vm);
        Flowable filteredPublicationsChanges = publicationsChanges.flatMapSingle(new DispatchAdapter(publicationsAccessor, 6)).subscribeOn(scheduler).observeOn(AndroidSchedulers.mainThread());
        RefreshPublicationsAction refreshPublicationsAction = new RefreshPublicationsAction(vm);
        disposables.add(filteredPublicationsChanges.subscribe(new RefreshConsumer(refreshPublicationsAction, 11)));

        disposables = vm.disposables;
        // ReloadSignal events are delivered on the main thread to ReloadOnSignalAction.
        Flowable reloadSignals = EventBus.INSTANCE.listen(ReloadSignal.class).observeOn(AndroidSchedulers.mainThread());
        ReloadOnSignalAction reloadOnSignalAction = new ReloadOnSignalAction(vm);
        disposables.add(reloadSignals.subscribe(new ReactiveConsumer(reloadOnSignalAction, 13)));

        disposables = vm.disposables;
        // Events pass two filters in order, IsMainFilterPredicate and then
        // IsDefaultFilterPredicate. Only events accepted by both are mapped by FilterResetAction
        // and handed to ResourceUrlUpdateHandler on the main thread.
        Flowable resourceUrlUpdates = EventBus.INSTANCE.listen(ResourceUrlUpdated.class);
        IsMainFilterPredicate isMainFilter = IsMainFilterPredicate.INSTANCE;
        DelegateFunction isMainFilterFunction = new DelegateFunction(isMainFilter);
        Flowable mainFilterUpdates = resourceUrlUpdates.filter(isMainFilterFunction);
        IsDefaultFilterPredicate isDefaultFilter = IsDefaultFilterPredicate.INSTANCE;
        PredicateAdapter isDefaultFilterPredicate = new PredicateAdapter(isDefaultFilter, 1);
        Flowable defaultFilterUpdates = mainFilterUpdates.filter(isDefaultFilterPredicate);
        FilterResetAction filterResetAction = new FilterResetAction(vm);
        CollectFunction filterResetMapper = new CollectFunction(filterResetAction, 9);
        Flowable filterResets = defaultFilterUpdates.map(filterResetMapper).subscribeOn(scheduler).observeOn(AndroidSchedulers.mainThread());
        ResourceUrlUpdateHandler resourceUrlUpdateHandler = new ResourceUrlUpdateHandler(vm);
        disposables.add(filterResets.subscribe(new CollectConsumer(resourceUrlUpdateHandler, 10)));

        // Hotspot status updates go to ResultHandler. The returned disposable joins the same set,
        // so it ends with the view model.
        vm.disposables.add(AppContainer.getExistingInstance().getHotspotManager().observeStatus(new ResultHandler(vm)));

        disposables = vm.disposables;
        // Second, independent subscription to ServicePair, this one feeding CacheClearHandler.
        Flowable servicePairsForCache = EventBus.INSTANCE.listen(ServicePair.class).observeOn(AndroidSchedulers.mainThread());
        CacheClearHandler cacheClearHandler = new CacheClearHandler(vm);
        disposables.add(servicePairsForCache.subscribe(new ConsumerAdapter(cacheClearHandler, 4)));

        disposables = vm.disposables;
        PublishSubject pageSignal = vm.pageSignal;
        Objects.requireNonNull(pageSignal);
        // hide() exposes the subject only as an Observable, so this subscriber cannot push values
        // back into it.
        Observable pageSignals = pageSignal.hide();
        PageResetHandler pageResetHandler = new PageResetHandler(vm);
        disposables.add(pageSignals.subscribe(new ForwardingConsumerB(pageResetHandler, 9)));
        }

        // Runs on every view creation, unlike the once-only block above. To allow repeats, it
        // removes the store's refresh callback before subscribing it again. It then requests a
        // refresh from cache and launches InitBrazeCardsCoroutine in the view model's scope. It is
        // skipped for guests and when content cards are off.
        if (vm.appConfig.featureFlags.contentCardsEnabled && !vm.userStore.isGuest()) {
            BrazeCardsStore brazeCardsStore = vm.brazeRepository;
            brazeCardsStore.braze.removeSingleSubscription(brazeCardsStore.refreshCallback, ContentCardsUpdatedEvent.class);
            brazeCardsStore.braze.subscribeToContentCardsUpdates(brazeCardsStore.refreshCallback);
            brazeCardsStore.braze.requestContentCardsRefreshFromCache();
            BuildersKt.launch(ViewModelKt.getViewModelScope(vm), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new InitBrazeCardsCoroutine(vm, null));
        }

        // Only on API level 33 (TIRAMISU) and above, and only when the use case allows it. A
        // NoAction event is then sent on the view model's event channel and the static
        // notificationPermissionRequested flag is set.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU && vm.showRequestNotificationPermissionUseCase.shouldRequestNotifications()) {
            PublicationsHubViewModel.PublicationsHubAction.NoAction noAction = PublicationsHubViewModel.PublicationsHubAction.NoAction.INSTANCE;
            Sender.send(vm.eventChannel, ViewModelKt.getViewModelScope(vm), noAction);
            PremiumSkuValidator.notificationPermissionRequested = true;
        }
        // Started on every view creation and stopped in onDestroyView.
        vm.trialEligibility.monitor.start();
        // Assigned only after the once-only block, whose check compares this field with vm. On the
        // first view it is null, so the wiring runs. On a recreated view it already equals vm, so
        // the wiring is skipped.
        viewModel = vm;

        ViewGroup viewGroup = (ViewGroup) view;
        // The toolbar and filter view are handed to the base class before setupViews runs further
        // down.
        setToolbar((PublicationsToolbar) viewGroup.findViewById(R.id.publications_toolbar));
        setFilterView((PublicationsFilterView) viewGroup.findViewById(R.id.filter_view));
        this.recyclerView = (RecyclerView) viewGroup.findViewById(R.id.publications_sections);
        View bEdit = (TextView) viewGroup.findViewById(R.id.b_edit);
        // The edit button is visible (0, View.VISIBLE) only on the home instance with explore
        // enabled; in every other case it is gone (8, View.GONE). The click listener is attached
        // only when the button is shown.
        if (isHome())
        {
            if (getViewModel().appConfig.explore.enabled)
            {
                bEdit.setVisibility(0);
                bEdit.setOnClickListener(new ControlClickListener(this, 2));
            }
            else
            {
                bEdit.setVisibility(8);
            }
        }
        else
        {
            bEdit.setVisibility(8);
        }

        RecyclerView sectionsList = this.recyclerView;
        if (sectionsList != null)
        {
            Context context = sectionsList.getContext();
            sectionsList.setLayoutManager(new SectionsLayoutManager(context));
            int firstItemPadding = sectionsList.getContext().getResources().getDimensionPixelOffset(R.dimen.publications_start_section_spacing);
            int sectionSpacing = sectionsList.getContext().getResources().getDimensionPixelOffset(R.dimen.publications_section_spacing);
            // Lets items draw inside the list's padding area while scrolling.
            sectionsList.setClipToPadding(false);
            PublicationsToolbar listToolbar = toolbar;
            if (listToolbar != null)
            {
                // Deferred until the toolbar has been laid out. The handler receives the list plus
                // two spacing values, one for the first section and one between sections.
                ViewExtensionsKt.doWhenLaidOut(listToolbar, new ListPaddingHandler(sectionsList, firstItemPadding, sectionSpacing));
            }

            // Kept in the field so onDestroyView can remove this exact instance.
            layoutChangeListener = new RowWidthChangeListener(this, sectionsList);
            sectionsList.addOnLayoutChangeListener(layoutChangeListener);
            // A null item animator turns off RecyclerView's default add, remove and change
            // animations.
            sectionsList.setItemAnimator(null);
        }

        View swipeContainer = viewGroup.findViewById(R.id.publications_swipe_container);
        SwipeRefreshLayout refreshLayout = (SwipeRefreshLayoutEx) swipeContainer;
        // The progress indicator cycles through four colors, alternating the main green and blue.
        refreshLayout.setColorSchemeResources(R.color.dravino_main_green, R.color.blue, R.color.dravino_main_green, R.color.blue);
        // PageRefreshListener handles the pull-to-refresh gesture.
        refreshLayout.setOnRefreshListener(new PageRefreshListener(this, 1));
        swipeRefreshLayout = (SwipeRefreshLayout) swipeContainer;

        PublicationsToolbar toolbarView = toolbar;
        if (toolbarView != null)
        {
            if (isHome())
            {
                // The home instance shows the home title and never shows the search icon.
                toolbarView.getToolbarTitle().setText(getString(R.string.navigation_home));
                toolbarView.setSearchIconVisible(false);
            }
            else
            {
                AppConfig settings = appSettings;
                // With toolbar search, the icon follows the OEM build's searchEnabled flag.
                // Otherwise the icon is hidden and the inline search container is shown instead.
                if (settings.appMode.useToolbarSearch)
                {
                    toolbarView.setSearchIconVisible(settings.oemBuildParams.searchEnabled);
                }
                else
                {
                    toolbarView.setSearchIconVisible(false);
                    // This lookup is not null-checked, so the layout must contain search_container
                    // whenever useToolbarSearch is false. The container is stored in the field
                    // only on this branch.
                    View searchContainer = toolbarView.findViewById(R.id.search_container);
                    this.searchContainer = searchContainer;
                    SearchView search = (SearchView) searchContainer.findViewById(R.id.search);
                    searchContainer.setVisibility(0);
                    int titleRes;
                    // The hint text depends on whether interests are enabled.
                    if (appSettings.featureFlags.interestsEnabled)
                    {
                        titleRes = R.string.publications_stories_interests;
                    }
                    else
                    {
                        titleRes = R.string.publications_stories;
                    }
                    search.setHint(titleRes);
                    // A non-focusable field never takes text input. Touches go to
                    // CatalogTouchListener, and the magnifier icon is not clickable, so the field
                    // acts like a button.
                    search.getSearchEditText().setFocusable(false);
                    search.getSearchEditText().setFocusableInTouchMode(false);
                    search.getSearchEditText().setOnTouchListener(new CatalogTouchListener(this));
                    search.getSearchMagIcon().setClickable(false);
                }
            }

            // Hidden in every toolbar mode, when the layout contains it.
            View iconTools = toolbarView.findViewById(R.id.icon_tools);
            if (iconTools != null)
            {
                iconTools.setVisibility(8);
            }
        }

        PublicationsToolbar expandableToolbar = toolbar;
        // The scroll listener is added only when the toolbar search is expandable and the list
        // exists.
        if (expandableToolbar != null && expandableToolbar.isSearchExpandable())
        {
            SearchScrollListener scrollListener = new SearchScrollListener(this);
            RecyclerView scrollList = this.recyclerView;
            if (scrollList != null)
            {
                scrollList.addOnScrollListener(scrollListener);
            }
        }

        // Runs after the toolbar, filter view and list have been assigned above.
        super.setupViews();

        StateFlow uiState = getViewModel().resultState;
        LifecycleOwner viewLifecycle = this.getViewLifecycleOwner();
        // Runs in the view lifecycle's scope, so the collection is cancelled when the view is
        // destroyed. AnimationFrameQueue receives the lifecycle, the result state and this
        // fragment.
        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(viewLifecycle), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new AnimationFrameQueue(viewLifecycle, uiState, null, this));

        Flow pages = getViewModel().eventFlow;
        LifecycleOwner pagesLifecycle = this.getViewLifecycleOwner();
        // The view model's event flow is handled by PagesListObserver in the same view-lifecycle
        // scope.
        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(pagesLifecycle), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new PagesListObserver(pagesLifecycle, pages, null, this));

        // Passes false, but the override below always forwards true to the base class.
        updateSections(null, false);

        // Each of the four LiveData streams is observed with the view lifecycle. Its observer is
        // removed automatically when the view is destroyed, and the next view registers fresh
        // ones.
        MutableLiveData sections = getViewModel().sections;
        LifecycleOwner sectionsLifecycle = getViewLifecycleOwner();
        SectionsHandler sectionsHandler = new SectionsHandler(this);
        sections.observe(sectionsLifecycle, new ObserverWrapper(sectionsHandler));

        MutableLiveData loading = getViewModel().isServicesLoading;
        LifecycleOwner loadingLifecycle = getViewLifecycleOwner();
        LoadingHandler loadingHandler = new LoadingHandler(this);
        loading.observe(loadingLifecycle, new ObserverWrapper(loadingHandler));

        MutableLiveData message = getViewModel().message;
        LifecycleOwner messageLifecycle = getViewLifecycleOwner();
        MessageHandler messageHandler = new MessageHandler(this);
        message.observe(messageLifecycle, new ObserverWrapper(messageHandler));

        MutableLiveData bannersEnabled = getViewModel().bannersEnabled;
        LifecycleOwner bannersLifecycle = getViewLifecycleOwner();
        BannersHandler bannersHandler = new BannersHandler(this);
        bannersEnabled.observe(bannersLifecycle, new ObserverWrapper(bannersHandler));

        // Native banners are added only when web banners are off and an activity is attached. Each
        // position is looked up separately under the EXPLORE placement and skipped when no unit is
        // configured.
        if (!appSettings.appBuild.webBannersEnabled) {
            FragmentActivity adActivity = getActivity();
            if (adActivity != null) {
                AdsRepository ads = adManager;
                Placement placement = Placement.EXPLORE;
                AdUnit.BannerUnit topBanner = (AdUnit.BannerUnit) ads.getAdUnit(placement, Position.TOPFIXED);
                if (topBanner != null) {
                    ViewGroup topHolder = (FrameLayout) view.findViewById(R.id.banner_holder);
                    BannerHost topBuilder = advertisementViewBuilder;
                    if (topBuilder == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("advertisementViewBuilder");
                        throw null;
                    }
                    topHolder.addView(BannerHost.Defaults.createView(topBuilder, adActivity, topBanner, null, null, null, null, 60, null));
                }
                AdUnit.BannerUnit bottomBanner = (AdUnit.BannerUnit) adManager.getAdUnit(placement, Position.BOTTOM);
                if (bottomBanner != null) {
                    ViewGroup bottomHolder = (FrameLayout) view.findViewById(R.id.banner_holder_bottom);
                    BannerHost bottomBuilder = advertisementViewBuilder;
                    if (bottomBuilder == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("advertisementViewBuilder");
                        throw null;
                    }
                    // Only the bottom banner gets a close handler, built around the root view.
                    bottomHolder.addView(BannerHost.Defaults.createView(bottomBuilder, adActivity, bottomBanner, new BannerCloseHandler(view), null, null, null, 56, null));
                }
            }
        }

        // Read the trial path argument and remove it so it is handled only once
        Bundle trialArgs = getArgs();
        // The requested type is String, so the value is read with getString; a missing key yields
        // null and leaves the bundle as it is. Removing a found key means a later read of the same
        // bundle, for example on a recreated view, will not start a trial flow again.
        KClass trialType = Reflection.getOrCreateKotlinClass(String.class);
        Class<Integer> intClass = int.class;
        Object trialValue;
        if (Intrinsics.areEqual(trialType, Reflection.getOrCreateKotlinClass(intClass))) {
            trialValue = trialArgs.getInt(ARG_PRODUCT_TRIAL);
        } else if (Intrinsics.areEqual(trialType, Reflection.getOrCreateKotlinClass(long.class))) {
            trialValue = trialArgs.getLong(ARG_PRODUCT_TRIAL);
        } else if (Intrinsics.areEqual(trialType, Reflection.getOrCreateKotlinClass(float.class))) {
            trialValue = trialArgs.getFloat(ARG_PRODUCT_TRIAL);
        } else if (Intrinsics.areEqual(trialType, Reflection.getOrCreateKotlinClass(double.class))) {
            trialValue = trialArgs.getDouble(ARG_PRODUCT_TRIAL);
        } else if (Intrinsics.areEqual(trialType, Reflection.getOrCreateKotlinClass(String.class))) {
            trialValue = trialArgs.getString(ARG_PRODUCT_TRIAL);
        } else if (Intrinsics.areEqual(trialType, Reflection.getOrCreateKotlinClass(boolean.class))) {
            trialValue = trialArgs.getBoolean(ARG_PRODUCT_TRIAL);
        } else if (Intrinsics.areEqual(trialType, Reflection.getOrCreateKotlinClass(Parcelable.class))) {
            trialValue = trialArgs.getParcelable(ARG_PRODUCT_TRIAL);
        } else if (Intrinsics.areEqual(trialType, Reflection.getOrCreateKotlinClass(String[].class))) {
            trialValue = trialArgs.getStringArray(ARG_PRODUCT_TRIAL);
        } else {
            trialValue = trialArgs.get(ARG_PRODUCT_TRIAL);
        }
        if (trialValue != null) {
            trialArgs.remove(ARG_PRODUCT_TRIAL);
        }
        String trial = (String) trialValue;

        // Read the product id argument and remove it so it is handled only once
        Bundle productArgs = getArgs();
        // Same single read and removal as the trial path, keyed by the product id.
        KClass productType = Reflection.getOrCreateKotlinClass(String.class);
        Object productValue;
        if (Intrinsics.areEqual(productType, Reflection.getOrCreateKotlinClass(intClass))) {
            productValue = productArgs.getInt(ARG_PRODUCT_ID);
        } else if (Intrinsics.areEqual(productType, Reflection.getOrCreateKotlinClass(long.class))) {
            productValue = productArgs.getLong(ARG_PRODUCT_ID);
        } else if (Intrinsics.areEqual(productType, Reflection.getOrCreateKotlinClass(float.class))) {
            productValue = productArgs.getFloat(ARG_PRODUCT_ID);
        } else if (Intrinsics.areEqual(productType, Reflection.getOrCreateKotlinClass(double.class))) {
            productValue = productArgs.getDouble(ARG_PRODUCT_ID);
        } else if (Intrinsics.areEqual(productType, Reflection.getOrCreateKotlinClass(String.class))) {
            productValue = productArgs.getString(ARG_PRODUCT_ID);
        } else if (Intrinsics.areEqual(productType, Reflection.getOrCreateKotlinClass(boolean.class))) {
            productValue = productArgs.getBoolean(ARG_PRODUCT_ID);
        } else if (Intrinsics.areEqual(productType, Reflection.getOrCreateKotlinClass(Parcelable.class))) {
            productValue = productArgs.getParcelable(ARG_PRODUCT_ID);
        } else if (Intrinsics.areEqual(productType, Reflection.getOrCreateKotlinClass(String[].class))) {
            productValue = productArgs.getStringArray(ARG_PRODUCT_ID);
        } else {
            productValue = productArgs.get(ARG_PRODUCT_ID);
        }
        if (productValue != null) {
            productArgs.remove(ARG_PRODUCT_ID);
        }
        String productId = (String) productValue;

        // With both keys present, the subscriptions for the current service are loaded and matched
        // against the product id by ResultAdapter. Success goes to SubscriptionToggleHandler and
        // failure to SubscriptionErrorHandler. toSingle turns an empty Maybe into a
        // NoSuchElementException, which also reaches the error handler.
        if (trial != null && productId != null) {
            PublicationsHubViewModel productViewModel = getViewModel();
            CompositeDisposable compositeDisposable = productViewModel.disposables;
            Maybe subscriptions = SubscriptionApi.loadSubscriptions(productViewModel.getCurrentService());
            Single subsMapped = subscriptions.toSingle();
            ResultAdapter productMatcher = new ResultAdapter(productId, 6);
            Single productResult = new SingleMap<>(subsMapped, productMatcher).observeOn(AndroidSchedulers.mainThread());
            SubscriptionToggleHandler subscriptionToggleHandler = new SubscriptionToggleHandler(productViewModel, productId);
            DispatchAdapter onSuccess = new DispatchAdapter(subscriptionToggleHandler, 6);
            SubscriptionErrorHandler subscriptionErrorHandler = new SubscriptionErrorHandler(productViewModel, productId);
            DispatchingCallback onError = new DispatchingCallback(subscriptionErrorHandler, 6);
            ConsumerSingleObserver productObserver = new ConsumerSingleObserver<>(onSuccess, onError);
            productResult.subscribe(productObserver);
            // Held by the view model's disposables, so the request outlives this view.
            DisposableUtils.add(compositeDisposable, productObserver);
        } else if (trial != null) {
            // A feature flag picks between the view-model trial flow and the client-based flow.
            if (appSettings.featureFlags.viewModelTrialFlow)
            {
                PublicationsHubViewModel trialViewModel = getViewModel();
                CompositeDisposable compositeDisposable = trialViewModel.disposables;
                TrialEligibility trialEligibility = trialViewModel.trialEligibility;
                Service service = trialViewModel.getActiveService();
                Objects.requireNonNull(trialEligibility);
                // Products for the active service go through CheckTrialFunction as a flat map and
                // then through MapTrialFunction. The result is zipped with the eligibility
                // repository's own products, then with the account. Single.zip waits for both
                // sides and fails as soon as either fails; success goes to RegionSelectionHandler
                // and errors to ErrorLogHandler.
                Single products = SubscriptionApi.loadProducts(service);
                CheckTrialFunction checkTrialFunction = new CheckTrialFunction(trialEligibility);
                FlatMapAdapter checkTrialMapper = new FlatMapAdapter(checkTrialFunction, 1);
                Single checkedProducts = new SingleFlatMap<>(products, checkTrialMapper);
                MapTrialFunction mapTrialFunction = new MapTrialFunction(trialEligibility);
                ResponseHandler mapTrialMapper = new ResponseHandler(mapTrialFunction, 1);
                Single mappedProducts = new SingleMap<>(checkedProducts, mapTrialMapper);
                Single eligibleProducts = trialEligibility.productsRepository.load(service);
                CombineProductsFunction combineProducts = CombineProductsFunction.INSTANCE;
                Single combinedProducts = Single.zip(mappedProducts, eligibleProducts, new ZipFunction(combineProducts));
                Single account = SubscriptionApi.loadAccount(service);
                CombineAccountFunction combineAccount = CombineAccountFunction.INSTANCE;
                Single trialResult = Single.zip(combinedProducts, account, new ZipAdapter(combineAccount, 0));
                RegionSelectionHandler regionSelectionHandler = new RegionSelectionHandler(trialViewModel);
                ConsumerBridge onSuccess = new ConsumerBridge(regionSelectionHandler, 8);
                ErrorLogHandler errorLogHandler = ErrorLogHandler.INSTANCE;
                ConsumerWrapper onError = new ConsumerWrapper(errorLogHandler, 6);
                ConsumerSingleObserver trialObserver = new ConsumerSingleObserver<>(onSuccess, onError);
                trialResult.subscribe(trialObserver);
                DisposableUtils.add(compositeDisposable, trialObserver);
            } else {
                CompositeDisposable fragmentDisposables = this.getSubscription();
                ServiceManager manager = this.serviceManager;
                // The eligibility check runs through TrialEligibilityClient with a progress dialog
                // composed around it, and TrialEligibilityLambda receives the result together with
                // the trial path.
                Single eligibility = new TrialEligibilityClient(manager).check().observeOn(AndroidSchedulers.mainThread());
                FragmentActivity progressActivity = this.getActivity();
                Single eligibilityWithProgress = eligibility.compose(new ProgressDialogPresenter<>(progressActivity));
                TrialEligibilityLambda trialEligibilityLambda = new TrialEligibilityLambda(trial, this);
                ConsumerAdapter2 onSuccess = new ConsumerAdapter2(trialEligibilityLambda, 6);
                // RxJava's placeholder error consumer, which reports a failure to RxJavaPlugins as
                // OnErrorNotImplementedException.
                Consumer<Throwable> onError = Functions.ON_ERROR_MISSING;
                ConsumerSingleObserver eligibilityObserver = new ConsumerSingleObserver<>(onSuccess, onError);
                eligibilityWithProgress.subscribe(eligibilityObserver);
                // Tied to the fragment's own disposables, unlike the two flows above that use the
                // view model's.
                fragmentDisposables.add(eligibilityObserver);
            }
        }

        // Read the reload flag and remove it so it is handled only once
        Bundle reloadArgs = getArgs();
        // Read as a Boolean and removed when found, so the reload request is acted on once.
        KClass reloadType = Reflection.getOrCreateKotlinClass(Boolean.class);
        Object reloadValue;
        if (Intrinsics.areEqual(reloadType, Reflection.getOrCreateKotlinClass(intClass))) {
            reloadValue = reloadArgs.getInt("reloadCatalog");
        } else if (Intrinsics.areEqual(reloadType, Reflection.getOrCreateKotlinClass(long.class))) {
            reloadValue = reloadArgs.getLong("reloadCatalog");
        } else if (Intrinsics.areEqual(reloadType, Reflection.getOrCreateKotlinClass(float.class))) {
            reloadValue = reloadArgs.getFloat("reloadCatalog");
        } else if (Intrinsics.areEqual(reloadType, Reflection.getOrCreateKotlinClass(double.class))) {
            reloadValue = reloadArgs.getDouble("reloadCatalog");
        } else if (Intrinsics.areEqual(reloadType, Reflection.getOrCreateKotlinClass(String.class))) {
            reloadValue = reloadArgs.getString("reloadCatalog");
        } else if (Intrinsics.areEqual(reloadType, Reflection.getOrCreateKotlinClass(boolean.class))) {
            reloadValue = reloadArgs.getBoolean("reloadCatalog");
        } else if (Intrinsics.areEqual(reloadType, Reflection.getOrCreateKotlinClass(Parcelable.class))) {
            reloadValue = reloadArgs.getParcelable("reloadCatalog");
        } else if (Intrinsics.areEqual(reloadType, Reflection.getOrCreateKotlinClass(String[].class))) {
            reloadValue = reloadArgs.getStringArray("reloadCatalog");
        } else {
            reloadValue = reloadArgs.get("reloadCatalog");
        }
        if (reloadValue != null) {
            reloadArgs.remove("reloadCatalog");
        }

        // Only an explicit true reloads services. Anything else, including a missing key, passes
        // the arguments and the localized magazines and newspapers labels to processFilterArgs.
        if (Intrinsics.areEqual((Boolean) reloadValue, Boolean.TRUE)) {
            getViewModel().loadServices();
        } else {
            PublicationsHubViewModel filterViewModel = getViewModel();
            Bundle filterArgs = this.getArgs();
            // getSafeContext keeps these lookups working even if the view has no context.
            String magazines = this.getSafeContext().getString(R.string.magazines);
            String newspapers = this.getSafeContext().getString(R.string.newspapers);
            filterViewModel.processFilterArgs(filterArgs, magazines, newspapers);
        }

        FragmentActivity activity = getActivity();
        if (activity != null) {
            // Runs after the argument-driven flows have been started, and only while an activity
            // is attached.
            LaunchActionHandler.INSTANCE.handle(activity, null, null);
        }

        // The opposite branch from the native banners above: the toolbar's web view loads the HOME
        // section on the home instance and EXPLORE otherwise.
        if (appSettings.appBuild.webBannersEnabled) {
            PublicationsToolbar publicationsToolbar = (PublicationsToolbar) view.findViewById(R.id.publications_toolbar);
            if (publicationsToolbar != null) {
                WebViewerLayout webViewBanner = publicationsToolbar.getWebViewBanner();
                if (webViewBanner != null) {
                    webViewBanner.loadPageContent(this.isHome() ? MainSection.HOME : MainSection.EXPLORE);
                }
            }
        }
    }

    @Override
    public final void updateSections(List<? extends FilterItem> sections, boolean canGoHome) {
        // Ignores the passed canGoHome and always forwards true, with the sections passed through
        // unchanged. For example, updateSections(null, false) reaches the base as (null, true).
        super.updateSections(sections, true);
    }

    @Override
    @NonNull
    public final FilterDataSource getPublicationsViewModel() {
        // Hands the view model to the base class as its filter data source; it throws before
        // onViewCreated.
        return getViewModel();
    }

    public final boolean isHome() {
        // Unboxes the cached value from isHomeLazy.
        return (Boolean) isHomeLazy.getValue();
    }

    @Override
    public final boolean handleBack() {
        // Finishes the whole host activity rather than popping this fragment, and reports the
        // press as handled.
        this.requireActivity().finish();
        return true;
    }

    /**
     * Adapts a Kotlin Function1 into a LiveData Observer. Equality and hash come from the wrapped
     * function, so two wrappers around the same function compare equal and hash alike.
     */
    public static final class ObserverWrapper implements Observer, FunctionAdapter {
        public final Function1 function;

        public ObserverWrapper(Function1 function) {
            this.function = function;
        }

        @Override
        public final boolean equals(Object other) {
            // Equal only to objects that are both an Observer and a FunctionAdapter with an equal
            // delegate; anything else, including null, is unequal.
            return other instanceof Observer && other instanceof FunctionAdapter
                    ? Intrinsics.areEqual(function, ((FunctionAdapter) other).getFunctionDelegate())
                    : false;
        }

        @Override
        public final int hashCode() {
            return function.hashCode();
        }

        @Override
        public final kotlin.Function<?> getFunctionDelegate() {
            return function;
        }

        @Override
        public final void onChanged(Object value) {
            // Passes each LiveData value to the function unchanged and discards what it returns.
            function.invoke(value);
        }
    }

    public static final class Companion {
    }
}
