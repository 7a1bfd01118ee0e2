/*
 * Adapts one stored target to several callback interfaces. Each callback casts target to the type
 * it needs, so an instance only works through the interface matching what it was built with.
 * onServiceChanged drives startup for Main: it dismisses the loading dialog, then either switches
 * to a differing primary service and returns, or gathers startup Completables. Those Completables
 * cover catalog items, account sync, image URLs, banners, sync, an optional deep-linked article
 * and a splash timer. They are merged, and once all finish, StartupCompleteAction runs on the main
 * thread. The remaining callbacks forward to a Function2, BillingService, FlowFragment,
 * RenderSource, ContentRefresher or a Firebase topic subscription.
 */
package com.evsanor.dravino.android.newspaperview;

import android.net.Uri;

import com.google.firebase.messaging.FirebaseMessaging;
import com.evsanor.dravino.android.core.Service;
import com.evsanor.dravino.android.core.catalog.CatalogUpdater;
import com.evsanor.dravino.android.flow.base.FlowFragment;
import com.evsanor.dravino.android.oem.Main;
import com.evsanor.dravino.android.view.model.UserInfo;

import ads2.AdsRepository;
import ads2.ConfigSaver;
import ads2.BannerFetchTask;

import app.catalog6.AccountApi;
import app.catalog6.ImageUrlRepository;

import app.billing.BillingService;

import app.events.CatalogItems;

import rxadapters.LambdaConsumer;

import app.di.AppContainer;

import popups.ActionWindow;

import app.events.EventBus;


import purchases.PurchaseQueryCallable;

import refresh.ContentRefresher;

import app.catalog4.CatalogRegistry;

import services.ServiceWatcher;

import app.config.AppConfig;
import app.config.AppSettings;
import app.config.DeviceIdentifier;

import startup.ServiceSyncAction;
import startup.StartupCompleteAction;
import startup.StartupSyncAction;

import java.util.ArrayList;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

import android.app.Dialog;

import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;

import io.reactivex.Completable;
import io.reactivex.Flowable;
import io.reactivex.FlowableEmitter;
import io.reactivex.FlowableOnSubscribe;
import io.reactivex.Observable;
import io.reactivex.Scheduler;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.BiConsumer;
import io.reactivex.functions.BiPredicate;
import io.reactivex.internal.observers.CallbackCompletableObserver;
import io.reactivex.schedulers.Schedulers;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

public final class NewspaperViewAdapter implements FlowableOnSubscribe, BiConsumer, ActionWindow.Listener, ContentRefresher.Listener, SuccessContinuation, BiPredicate, ServiceWatcher.Listener {
    /**
     * Typed as Object and cast per callback; a mismatched target raises ClassCastException in the
     * callback that is used.
     */
    public final Object target;

    public NewspaperViewAdapter(Object target) {
        this.target = target;
    }

    /**
     * The dialog is dismissed before anything else, so it closes on both the switch path and the
     * startup path. A null primary service skips the switch and continues startup with null passed
     * to the catalog, image and banner steps.
     */
    @Override
    public void onServiceChanged(boolean changed, Service service) {
        Main main = (Main) this.target;
        Intrinsics.checkNotNullParameter(main, "this$0");
        Dialog loadingDialog = main.loadingDialog;
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
        Service primaryService = main.getServiceManager().getPrimary();
        DeviceIdentifier generalInfo = main.deviceIdentifier;
        if (generalInfo == null) {
            Intrinsics.throwUninitializedPropertyAccessException("generalInfo");
            // If the check returns, throw null raises a NullPointerException, so startup never
            // continues without generalInfo. The same holds for userSettings and oemParams below.
            throw null;
        }
        String serviceName = generalInfo.serviceName;
        if (primaryService != null && !Intrinsics.areEqual(primaryService.getName(), serviceName)) {
            main.getServiceManager().switchService(primaryService.getName(), false);
            if (!primaryService.isDeviceAccount()) {
                main.showAuthorizationDialog();
            }
            main.onServiceSwitched();
            return;
        }
        CatalogUpdater orCreateCatalog = CatalogRegistry.getOrCreateCatalog(primaryService, false);
        // Most tasks are wrapped in onErrorComplete. Completable.merge fails as soon as one source
        // fails and disposes the rest, so one failing step would otherwise cut the wait for the
        // others short.
        ArrayList tasks = new ArrayList();
        AppSettings appSettings = main.appSettings;
        if (appSettings == null) {
            Intrinsics.throwUninitializedPropertyAccessException("userSettings");
            throw null;
        }
        boolean onboardingExperiment = appSettings.isOnboardingExperiment();
        boolean onboardingEnabled = main.getAppConfig().onboardingSettings.isOnboardingSupported;
        // The task list waits on the catalog only when onboarding is off in both settings and
        // config, or when config makes the catalog available. A catalog with no newspapers that
        // is not loading calls onEmptyCatalog instead and adds no catalog task.
        if ((!onboardingExperiment && !onboardingEnabled) || main.getAppConfig().isCatalogAvailable()) {
            if (orCreateCatalog != null && (orCreateCatalog.hasNewspapers() || orCreateCatalog.catalogLoading)) {
                // The wait lasts until the first CatalogItems event on the bus. If the bus ends
                // first, firstOrError fails and onErrorComplete turns that into completion.
                Flowable catalogItems = EventBus.INSTANCE.observe(CatalogItems.class);
                Single firstCatalogItems = catalogItems.firstOrError();
                tasks.add(Completable.fromSingle(firstCatalogItems).onErrorComplete());
            } else {
                main.onEmptyCatalog();
            }
        }
        if (primaryService != null) {
            UserInfo userInfo = primaryService.userInfo;
            // An account sync is queued when the service was never synced (lastSyncTime 0) or
            // lacks user info or an account id. Merge subscribes to all sources together, so the
            // sync and the user info fetch run concurrently, not in sequence.
            if (primaryService.lastSyncTime == 0L || userInfo == null || userInfo.accountId == null) {
                Completable syncService = Completable.fromAction(new ServiceSyncAction(main, primaryService)).subscribeOn(Schedulers.io());
                tasks.add(syncService.onErrorComplete());
                tasks.add(AccountApi.fetchUserInfo(primaryService).ignoreElement().onErrorComplete());
            }
        }
        tasks.add(ImageUrlRepository.imageUrls(primaryService).ignoreElement().onErrorComplete());
        AdsRepository adsRepository = AppContainer.getExistingInstance().configHelper;
        Single banners;
        // With ads disabled, banners resolves to an empty list. With ads enabled but no primary
        // service, it fails with "No primary service".
        if (!adsRepository.getAppConfig().advertisementSettings.isAdvertisementDisplayEnabled) {
            banners = Single.just(CollectionsKt.emptyList());
        } else {
            Service bannerService = adsRepository.getServiceManager().getPrimary();
            if (bannerService == null) {
                banners = Single.error(new RuntimeException("No primary service"));
            } else {
                // The banner fetch runs on the io scheduler, and its result is handed to
                // ConfigSaver through the LambdaConsumer before the Single succeeds.
                Single bannerSource = Single.fromCallable(new BannerFetchTask(bannerService, adsRepository));
                LambdaConsumer resultAdapter = new LambdaConsumer(new ConfigSaver(adsRepository), 3);
                Single mappedBanners = bannerSource.doOnSuccess(resultAdapter);
                Scheduler ioScheduler = Schedulers.io();
                banners = mappedBanners.observeOn(ioScheduler).subscribeOn(ioScheduler);
            }
        }
        tasks.add(Completable.fromSingle(banners).onErrorComplete());
        tasks.add(Completable.fromRunnable(new StartupSyncAction(main)).onErrorComplete());
        // The deep link is handled before the data is read. An article_id query parameter adds
        // that article's load to the tasks. After setIntent(null), getIntent returns null for this
        // activity.
        main.handleOpenDeepLink(main.getIntent());
        Uri data = main.getIntent().getData();
        if (data != null) {
            String queryParameter = data.getQueryParameter("article_id");
            if (queryParameter != null) {
                tasks.add(main.loadArticle(queryParameter));
                main.setIntent(null);
            }
        }
        AppConfig.OemBuildParams oemParams = main.oemParams;
        if (oemParams == null) {
            Intrinsics.throwUninitializedPropertyAccessException("oemParams");
            throw null;
        }
        // The timer guarantees startup completion waits at least splashDuration seconds. With 3,
        // the splash stays for 3 seconds even when every other task finishes at once.
        long splashDuration = oemParams.splashDuration;
        TimeUnit timeUnit = TimeUnit.SECONDS;
        Scheduler scheduler = Schedulers.computation();
        Objects.requireNonNull(timeUnit, "unit is null");
        Objects.requireNonNull(scheduler, "scheduler is null");
        tasks.add(Completable.timer(splashDuration, timeUnit, scheduler));
        CompositeDisposable disposables = main.disposables;
        // Runs all startup tasks together and reports completion on the main thread
        Completable startupTasks = Completable.merge(tasks).observeOn(AndroidSchedulers.mainThread()).onErrorComplete();
        // The observer is kept in main.disposables, so disposing those cancels a startup that is
        // still pending.
        CallbackCompletableObserver observer = new CallbackCompletableObserver(new StartupCompleteAction(main, 0));
        startupTasks.subscribe(observer);
        disposables.add(observer);
        // A catalog loaded before the start waited on its items: loading it again posts them.
        if (orCreateCatalog != null && orCreateCatalog.hasNewspapers() && !orCreateCatalog.catalogLoading) {
            orCreateCatalog.load();
        }
    }

    /**
     * Forwards both arguments unchanged to the stored Function2 and discards its result.
     */
    @Override
    public void accept(Object first, Object second) {
        Function2 function = (Function2) this.target;
        Intrinsics.checkNotNullParameter(function, "$tmp0");
        function.invoke(first, second);
    }

    /**
     * Rejects null arguments, then unboxes the function's result as a Boolean.
     */
    @Override
    public boolean test(Object first, Object second) {
        Function2 function = (Function2) this.target;
        Intrinsics.checkNotNullParameter(function, "$tmp0");
        Intrinsics.checkNotNullParameter(first, "p0");
        Intrinsics.checkNotNullParameter(second, "p1");
        return (Boolean) function.invoke(first, second);
    }

    public void onBillingSetupFinished(com.android.billingclient.api.BillingResult billingResult) {
        BillingService billingService = (BillingService) this.target;
        Intrinsics.checkNotNullParameter(billingService, "this$0");
        Intrinsics.checkNotNullParameter(billingResult, "billingResult");
        int responseCode = billingResult.getResponseCode();
        // In the Play Billing library, 0 is OK and 7 is ITEM_ALREADY_OWNED. On either code,
        // purchases are queried on the io scheduler and passed to PurchasesHandler; other codes do
        // nothing.
        if (responseCode == 0 || responseCode == 7) {
            Observable purchases = Observable.fromCallable(new PurchaseQueryCallable(billingService)).subscribeOn(Schedulers.io());
            BillingService.PurchasesHandler purchasesHandler = new BillingService.PurchasesHandler(billingService);
            purchases.subscribe(new LambdaConsumer(purchasesHandler, 1));
        }
    }

    /**
     * The action code is ignored. The flow is finished first, and then its action dialog is
     * dismissed.
     */
    @Override
    public void onAction(int action) {
        FlowFragment flowFragment = (FlowFragment) this.target;
        flowFragment.finishFlow();
        flowFragment.getActionDialog().dismiss();
    }

    /**
     * Stores the emitter in the RenderSource, and items reach subscribers only through that stored
     * reference.
     */
    @Override
    public void subscribe(FlowableEmitter emitter) {
        ((BaseRenderView.RenderSource) this.target).emitter = emitter;
    }

    @Override
    public void onRefreshRequested() {
        ((ContentRefresher) this.target).refresh();
    }

    /**
     * The continuation's input is ignored. Returning the subscribe Task makes the chain wait until
     * the topic named by target is subscribed.
     */
    @Override
    public Task then(Object obj) {
        return FirebaseMessaging.getInstance().subscribeToTopic((String) this.target);
    }
}
