/*
 * Lazily builds the hub view model, using this controller as its store owner and the
 * viewModelProvider factory, so that factory must be set before the first getViewModel call.
 * observeViewModel runs a one-time setup on the view model, guarded by its cachedFlag: it
 * subscribes the view model to app bus events and starts service and feed refreshes. It then
 * always hands over to the subclass. The editor opened with request code 41001 returns through
 * forwardActivityResult, which closes, resets and reloads the hub. maxTitleSize and minTitleSize
 * are read by the app bar listeners that shrink the toolbar title.
 */
package app.home4;

import androidx.core.content.ContextCompat;
import io.reactivex.Completable;
import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.internal.observers.CallbackCompletableObserver;
import io.reactivex.internal.operators.completable.CompletableFromAction;
import io.reactivex.schedulers.Schedulers;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import androidx.lifecycle.ViewModelLazy;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.lifecycle.viewmodel.CreationExtras;

import app.ui.EmptyStateBuilder;
import app.banner.BannerHost;
import app.events.EventBus;
import app.config.AppConfig;
import app.mylibrary.DispatchingClickListener;
import app.events.AccountSettingUpdate;
import app.events.CatalogItems;
import app.events.CatalogItemsList;
import app.events.CatalogWrapper;
import app.events.PublicationFavoriteChanged;
import app.events.ServicePair;
import app.fragments.BackPressHandler;
import app.fragments.BaseController;
import app.home.IndexedHomeConsumer;
import app.hub2.DelayedRunnable;
import app.hub2.PublicationsHubViewModel;
import app.hub2.HubNavigation;
import app.hub2.PostLoadingCallback;
import app.hub2.ResetAndReloadCallback;
import app.hub2.RefreshOnEventCallback;
import app.hub2.ReloadIfNotOpenedCallback;
import app.hub2.ReloadOnCatalogItems;
import app.hub2.ReloadOnCatalogItemsList;
import app.hub2.ReloadOnCatalogWrapper;
import app.hub2.ResetStateRunnable;
import app.hub2.ServiceRefreshRunnable;
import app.catalog.loader.IndexedCatalogConsumer;
import app.catalog.loader.IndexedCollectionConsumer;
import app.catalog.loader.IndexedConsumer;
import app.catalog.loader.IndexedMappingConsumer;
import app.catalog.loader.IndexedSideEffectConsumer;
import app.access.Resource;
import app.util.DeviceUtils;
import app.util.ViewModelOwners;

import ads2.AdsRepository;

import analytics3.ReactiveConsumer;

import com.evsanor.eldoradonewstimes.android.R;
import com.evsanor.dravino.android.view.LoadingStatusView;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import social.gift.GiftEvent;

import java.util.concurrent.TimeUnit;

/**
 * Base for home controllers: owns the lazily created PublicationsHubViewModel, the empty state and the
 * publications editor round trip; subclasses supply onRefreshContent.
 */
public abstract class HomeFragmentBase extends BaseController implements BackPressHandler {
    public static final int DEFAULT_INDEX = 0;
    /**
     * Must be assigned before getAdvertisementViewBuilder is called, which throws an
     * uninitialized-property exception while it is null.
     */
    public BannerHost advertisementViewBuilder;
    /**
     * Must be assigned before getAppConfiguration is called, which throws while it is still null.
     */
    public AppConfig appConfiguration;
    public AdsRepository adsRepository;
    /**
     * Title sizes in pixels for the app bar listeners: the title shrinks from maxTitleSize when
     * expanded to minTitleSize when fully collapsed.
     */
    public float maxTitleSize = 20.0f;
    /**
     * May be null, in which case setEmptyStateVisible does nothing.
     */
    public ViewGroup emptyStateContainer;
    public float minTitleSize = 12.0f;
    public boolean pendingRefresh;

    /**
     * Holds no instance until first read; go through getViewModel instead of reading it directly.
     */
    public final ViewModelLazy viewModel;
    /**
     * Factory read only when the view model is first built; if it is still null then,
     * FactoryProducer throws.
     */
    public ViewModelProvider.Factory viewModelProvider;
    public LoadingStatusView loadingStatusView;
    public final CompositeDisposable disposables = new CompositeDisposable();

    /**
     * Only sets up the lazy view model. Nothing reads viewModelProvider here, so it can be
     * assigned after construction.
     */
    public HomeFragmentBase() {
        super(null, 1, null);
        // Reads the field when invoked rather than capturing it now, which lets the factory be set
        // later.
        final class FactoryProducer extends Lambda implements Function0 {
            @Override
            public final Object invoke() {
                ViewModelProvider.Factory viewModelProvider = HomeFragmentBase.this.viewModelProvider;
                if (viewModelProvider == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("viewModelProvider");
                    throw null;
                }
                return viewModelProvider;
            }

            FactoryProducer() {
                super(0);
            }
        }
        // Returns this controller, which serves as the ViewModelStoreOwner.
        final class FragmentProducer extends Lambda implements Function0 {
            private final Fragment fragment;

            FragmentProducer(Fragment fragment) {
                super(0);
                this.fragment = fragment;
            }

            @Override
            public final Object invoke() {
                return fragment;
            }
        }
        // Casts the produced fragment to ViewModelStoreOwner; the lazy around it makes the lookup
        // happen once.
        final class OwnerProducer extends Lambda implements Function0 {
            private final Function0 producer;

            OwnerProducer(Function0 producer) {
                super(0);
                this.producer = producer;
            }

            @Override
            public final Object invoke() {
                return (ViewModelStoreOwner) producer.invoke();
            }
        }
        final class StoreProducer extends Lambda implements Function0 {
            private final Lazy lazy;

            StoreProducer(Lazy lazy) {
                super(0);
                this.lazy = lazy;
            }

            @Override
            public final Object invoke() {
                return ViewModelOwners.getViewModelStore(lazy, "owner.viewModelStore");
            }
        }
        // Uses the owner's default creation extras when it offers them, and falls back to
        // CreationExtras.Empty when it has no default factory or returns null.
        final class ExtrasProducer extends Lambda implements Function0 {
            private final Lazy lazy;

            ExtrasProducer(Lazy lazy) {
                super(0);
                this.lazy = lazy;
            }

            @Override
            public final Object invoke() {
                ViewModelStoreOwner owner = (ViewModelStoreOwner) lazy.getValue();
                HasDefaultViewModelProviderFactory factoryOwner = null;
                if (owner instanceof HasDefaultViewModelProviderFactory) {
                    factoryOwner = (HasDefaultViewModelProviderFactory) owner;
                }
                CreationExtras defaultViewModelCreationExtras = null;
                if (factoryOwner != null) {
                    defaultViewModelCreationExtras = factoryOwner.getDefaultViewModelCreationExtras();
                }
                return defaultViewModelCreationExtras == null ? CreationExtras.Empty.INSTANCE : defaultViewModelCreationExtras;
            }
        }
        // The view model is resolved lazily through this controller as its store owner.
        FactoryProducer factoryProducer = new FactoryProducer();
        FragmentProducer fragmentProducer = new FragmentProducer(this);
        // LazyThreadSafetyMode.NONE does no locking, so this owner lazy must be read from a single
        // thread.
        Lazy lazy = LazyKt.lazy(LazyThreadSafetyMode.NONE, new OwnerProducer(fragmentProducer));
        // Nothing is created yet; the PublicationsHubViewModel is built on the first getViewModel call.
        this.viewModel = (ViewModelLazy) FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(PublicationsHubViewModel.class), new StoreProducer(lazy), new ExtrasProducer(lazy), factoryProducer);
    }

    public final BannerHost getAdvertisementViewBuilder() {
        BannerHost advertisementViewBuilder = this.advertisementViewBuilder;
        if (advertisementViewBuilder != null) {
            return advertisementViewBuilder;
        }
        Intrinsics.throwUninitializedPropertyAccessException("advertisementViewBuilder");
        throw null;
    }

    public final AppConfig getAppConfiguration() {
        AppConfig appConfiguration = this.appConfiguration;
        if (appConfiguration != null) {
            return appConfiguration;
        }
        Intrinsics.throwUninitializedPropertyAccessException("appConfiguration");
        throw null;
    }

    /**
     * The first call creates or fetches the view model in this controller's store; later calls
     * return the same instance.
     */
    public final PublicationsHubViewModel getViewModel() {
        return (PublicationsHubViewModel) viewModel.getValue();
    }

    /**
     * Reads "no_feed" from the controller args and defaults to false when the key is absent.
     */
    public final boolean hasNoFeed() {
        return getArgs().getBoolean("no_feed", false);
    }

    /**
     * Hub mode: the home was opened as the list of other issues ("no_feed" in the args), so it
     * shows a titled list with a back arrow and no news feed.
     */
    public final boolean isHubMode() {
        return hasNoFeed();
    }

    /**
     * Request code 41001 must match the check in forwardActivityResult, which reloads when the
     * editor returns; z adds edit mode.
     */
    public final void openPublicationsEditor(boolean z) {
        Bundle bundle = new Bundle();
        if (z) {
            bundle.putString("MODE_KEY", "MODE_EDIT_PUBLICATIONS");
        }
        getPageController().openController(getDialogRouter(), bundle, 41001).setCustomTargetController(this);
    }

    /**
     * Called at the end of every observeViewModel call, after the one-time setup.
     */
    public abstract void onRefreshContent();

    /**
     * Visibility 0 is VISIBLE and 8 is GONE. The layout is built only when showing an empty
     * container, and hiding removes all children, so the next show rebuilds it.
     */
    public final void setEmptyStateVisible(boolean z) {
        ViewGroup viewGroup = this.emptyStateContainer;
        if (viewGroup != null) {
            viewGroup.setVisibility(z ? 0 : 8);
            // The child-count check keeps repeated show calls from adding a second empty-state
            // layout.
            if (z && viewGroup.getChildCount() == 0) {
                Context context = viewGroup.getContext();
                Intrinsics.checkNotNullExpressionValue(context, "getContext(...)");
                EmptyStateBuilder emptyStateBuilder = new EmptyStateBuilder(context, 6);
                // Density turns dp into pixels, so a 30 dp icon is 90 px at density 3.
                int iconSize = (int) (30 * DeviceUtils.density);
                Context iconContext = requireContext();
                EmptyStateBuilder.setIcon$default(emptyStateBuilder, R.drawable.home_choose_publications, iconSize, ContextCompat.getColor(iconContext, R.color.colorOnSecondary), 24);
                int textMargin = (int) (24 * DeviceUtils.density);
                // scaledDensity includes the user's font scale, so 20 sp at a scaled density of 3
                // is 60 px.
                float textSize = 20 * DeviceUtils.scaledDensity;
                int textColor = ContextCompat.getColor(requireContext(), R.color.colorOnSecondary);
                EmptyStateBuilder.setText$default(emptyStateBuilder, R.string.oem_home_choose_publications_text, 0, textMargin, textColor, 0, 0, 0, 0, textSize, 0, 3056);
                // The button is 315 dp wide, wraps its height (-2) and carries the id
                // choose_publication. Its clicks go through DispatchingClickListener with this
                // controller.
                emptyStateBuilder.addButton(R.string.onboarding_intro_choose, 0, 0, new DispatchingClickListener(this, 1), (int) (315 * DeviceUtils.density), -2, R.id.choose_publication);
                LinearLayout layout = emptyStateBuilder.layout;
                // Gravity 17 centres the content, and -1 (MATCH_PARENT) makes the layout fill the
                // container.
                layout.setGravity(17);
                layout.setLayoutParams(new FrameLayout.LayoutParams(-1, -1));

                viewGroup.addView(layout);
            } else if (!z) {
                viewGroup.removeAllViews();
            }
        }
    }

    /**
     * Reacts only to the controller opened with request code 41001 and returns false for every
     * controller.
     */
    @Override
    public final boolean forwardActivityResult(BaseController baseController, int i, Intent intent) {
        Intrinsics.checkNotNullParameter(baseController, "controller");
        if (baseController.getRequestCode() == 41001) {
            PublicationsHubViewModel viewModel = getViewModel();
            // The hub is marked Closed at once. ResetStateRunnable runs 3 seconds later on the
            // main thread. Its observer sits in the view model's disposables, so disposing them
            // cancels the pending reset.
            viewModel.state = PublicationsHubViewModel.ViewState.Closed;
            Completable empty = Completable.complete();
            TimeUnit unit = TimeUnit.SECONDS;
            Completable delayedReset = empty.delay(3L, unit).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
            ResetStateRunnable resetStateRunnable = new ResetStateRunnable(viewModel);
            CallbackCompletableObserver observer = new CallbackCompletableObserver(resetStateRunnable);
            delayedReset.subscribe(observer);
            viewModel.disposables.add(observer);
            // These three steps run in this order right away, before the delayed reset: reset the
            // repository, load newspapers, emit navigation.
            viewModel.repository.reset();
            viewModel.loadNewspapers();
            viewModel.emitNavigation();
        }
        return false;
    }

    /**
     * cachedFlag lives on the view model, so later calls, or another controller sharing the same
     * instance, skip the setup and do not duplicate subscriptions.
     */
    public final void observeViewModel() {
        PublicationsHubViewModel viewModel = getViewModel();
        boolean hasNoFeed = hasNoFeed();
        // A null cachedFlag means setup has not run. It then records the no-feed flag seen at that
        // moment and is never updated by later calls here.
        if (viewModel.cachedFlag == null) {
            viewModel.cachedFlag = Boolean.valueOf(hasNoFeed);
            // cachedRssFlag is true when the args ask for no feed or when the configured news feed
            // type is None.
            viewModel.cachedRssFlag = hasNoFeed || viewModel.appConfiguration.oemBuildParams.newsFeedType == AppConfig.NewsFeedType.None;
            viewModel.hubItemsLiveData.setValue(new Resource.Idle<>());
            // The permission prompt is requested only on Android 13 (TIRAMISU) or later, when the
            // policy asks for it. postValue hands the navigation event to the main thread.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU && viewModel.notificationPermissionPolicy.shouldRequestNotifications()) {
                viewModel.navigationLiveData.postValue(new HubNavigation.NotificationPermission());
            }
            // Each bus event type gets its own subscription in viewModel.disposables, so
            // disposing that container stops all of these reloads.
            Flowable catalogItemsEvents = EventBus.INSTANCE.observe(CatalogItems.class).observeOn(AndroidSchedulers.mainThread());
            ReloadOnCatalogItems reloadOnCatalogItems = new ReloadOnCatalogItems(viewModel);
            viewModel.disposables.add(catalogItemsEvents.subscribe(new IndexedCatalogConsumer(reloadOnCatalogItems, 2)));
            Flowable catalogWrapperEvents = EventBus.INSTANCE.observe(CatalogWrapper.class).observeOn(AndroidSchedulers.mainThread());
            ReloadOnCatalogWrapper reloadOnCatalogWrapper = new ReloadOnCatalogWrapper(viewModel);
            viewModel.disposables.add(catalogWrapperEvents.subscribe(new IndexedCollectionConsumer(reloadOnCatalogWrapper, 3)));
            Flowable catalogItemsListEvents = EventBus.INSTANCE.observe(CatalogItemsList.class).observeOn(AndroidSchedulers.mainThread());
            ReloadOnCatalogItemsList reloadOnCatalogItemsList = new ReloadOnCatalogItemsList(viewModel);
            viewModel.disposables.add(catalogItemsListEvents.subscribe(new IndexedConsumer(reloadOnCatalogItemsList, 3)));
            Flowable servicePairEvents = EventBus.INSTANCE.observe(ServicePair.class).observeOn(AndroidSchedulers.mainThread());
            ResetAndReloadCallback refreshDataPollingRunnable = new ResetAndReloadCallback(viewModel);
            viewModel.disposables.add(servicePairEvents.subscribe(new IndexedMappingConsumer(refreshDataPollingRunnable, 7)));
            Flowable accountSettingUpdates = EventBus.INSTANCE.observe(AccountSettingUpdate.class).observeOn(AndroidSchedulers.mainThread());
            PostLoadingCallback postLoadingCallback = new PostLoadingCallback(viewModel);
            viewModel.disposables.add(accountSettingUpdates.subscribe(new IndexedSideEffectConsumer(postLoadingCallback, 6)));
            Flowable giftEvents = EventBus.INSTANCE.observe(GiftEvent.class).observeOn(AndroidSchedulers.mainThread());
            RefreshOnEventCallback refreshOnEventCallback = new RefreshOnEventCallback(viewModel);
            viewModel.disposables.add(giftEvents.subscribe(new IndexedHomeConsumer(refreshOnEventCallback, 6)));
            Flowable favoriteChanges = EventBus.INSTANCE.observe(PublicationFavoriteChanged.class).observeOn(AndroidSchedulers.mainThread());
            ReloadIfNotOpenedCallback reloadIfNotOpenedCallback = new ReloadIfNotOpenedCallback(viewModel);
            viewModel.disposables.add(favoriteChanges.subscribe(new ReactiveConsumer(reloadIfNotOpenedCallback, 8)));
            // ServiceRefreshRunnable runs on the io scheduler. When it completes, DelayedRunnable
            // runs on the main thread, and its observer is kept in the view model's disposables.
            ServiceRefreshRunnable serviceRefreshRunnable = new ServiceRefreshRunnable(viewModel);
            Completable serviceRefresh = new CompletableFromAction(serviceRefreshRunnable).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
            DelayedRunnable delayedRunnable = new DelayedRunnable(viewModel, 0);
            CallbackCompletableObserver observer = new CallbackCompletableObserver(delayedRunnable);
            serviceRefresh.subscribe(observer);
            viewModel.disposables.add(observer);
            // Called without waiting for the service refresh above.
            viewModel.refreshRssFeed();
        }
        onRefreshContent();
    }
}
