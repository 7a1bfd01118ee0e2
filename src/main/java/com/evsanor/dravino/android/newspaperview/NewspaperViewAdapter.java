package com.evsanor.dravino.android.newspaperview;

import android.net.Uri;

import com.google.firebase.messaging.FirebaseMessaging;
import com.evsanor.dravino.android.core.Service;
import com.evsanor.dravino.android.core.catalog.CatalogUpdater;
import com.evsanor.dravino.android.flow.base.FlowFragment;
import com.evsanor.dravino.android.oem.Main;
import com.evsanor.dravino.android.view.model.UserInfo;

import ads2.AdsRepository;
import ads.BannersResultHandler;
import ads.LoadBannersCallable;

import app.catalog6.AccountApi;
import app.catalog6.ImageUrlRepository;

import billing.BillingService;

import app.events.CatalogItems;

import consumers.LambdaConsumer;

import app.di.AppContainer;

import dialogs.ActionDialog;

import app.events.EventBus;

import functions.FunctionAdapter;

import purchases.PurchaseQueryCallable;

import refresh.ContentRefresher;

import app.catalog4.CatalogRegistry;

import services.ServiceWatcher;

import settings.AppConfig;
import app.config.AppSettings;
import settings.GeneralInfo;

import startup.ServiceSyncAction;
import startup.StartupCompleteAction;
import startup.StartupSyncAction;

import java.util.ArrayList;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

/**
 * One adapter class serves several unrelated callbacks. Each method casts target to a different
 * type, so an instance may only be registered for the interface that matches the object passed to
 * the constructor.
 */
public final class NewspaperViewAdapter implements fq.k_2, iq.c_2, ActionDialog.Listener, ContentRefresher.Listener, i9.f_2, iq.b_2, ServiceWatcher.Listener {
    public final Object target;

    public NewspaperViewAdapter(Object target) {
        this.target = target;
    }

    @Override
    public void onServiceChanged(boolean changed, Service service) {
        Main main = (Main) this.target;
        tr.j_2.f(main, "this$0");
        i.n_2 loadingDialog = main.loadingDialog;
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
        Service primaryService = main.getServiceManager().getPrimaryService();
        GeneralInfo generalInfo = main.generalInfo;
        if (generalInfo == null) {
            tr.j_2.o("generalInfo");
            // If tr.j_2.o returns, throw null raises a NullPointerException, so startup never
            // continues without generalInfo. The same holds for userSettings and oemParams below.
            throw null;
        }
        String serviceName = generalInfo.serviceName;
        if (primaryService != null && !tr.j_2.a(primaryService.getName(), serviceName)) {
            main.getServiceManager().switchService(primaryService.getName(), false);
            if (!primaryService.isDeviceAccount()) {
                main.showAuthorization();
            }
            main.onServiceSwitched();
            return;
        }
        CatalogUpdater orCreateCatalog = CatalogRegistry.getOrCreateCatalog(primaryService, false);
        ArrayList tasks = new ArrayList();
        AppSettings appSettings = main.userSettings;
        if (appSettings == null) {
            tr.j_2.o("userSettings");
            throw null;
        }
        boolean onboardingExperiment = appSettings.isOnboardingExperiment();
        boolean onboardingEnabled = main.getConfiguration().onboarding.enabled;
        // The task list waits on the catalog only when onboarding is off in both settings and
        // config, or when config marks the catalog as required. A catalog with no newspapers that
        // is not loading calls onEmptyCatalog instead and adds no catalog task.
        if ((!onboardingExperiment && !onboardingEnabled) || main.getConfiguration().catalog.required) {
            if (orCreateCatalog != null && (orCreateCatalog.hasNewspapers() || orCreateCatalog.catalogLoading)) {
                fq.i_2 catalogItems = EventBus.INSTANCE.observe(CatalogItems.class);
                oq.h_2 firstCatalogItems = new oq.h_2(catalogItems, null);
                tasks.add(new nq.n_2(new nq.k_2(firstCatalogItems)));
            } else {
                main.onEmptyCatalog();
            }
        }
        if (primaryService != null) {
            UserInfo userInfo = primaryService.userInfo;
            // Service sync and account loading are added only when the service has never synced
            // (lastSyncTime 0) or has no account id.
            if (primaryService.lastSyncTime == 0L || userInfo == null || userInfo.accountId == null) {
                fq.b_2 syncService = new nq.g_2(new ServiceSyncAction(main, primaryService)).u(br.a_2.c);
                tasks.add(new nq.n_2(syncService));
                tasks.add(new nq.n_2(fq.b_2.m(AccountApi.loadAccount(primaryService).F())));
            }
        }
        // Image URL loading is added even when primaryService is null.
        tasks.add(new nq.n_2(fq.b_2.m(ImageUrlRepository.loadImageUrls(primaryService).F())));
        AdsRepository adsRepository = AppContainer.getExistingInstance().configHelper;
        fq.v banners;
        // With ads disabled, banners resolves to fq.v.s(gr.t_2.b). With ads enabled but no primary
        // service, it fails with "No primary service".
        if (!adsRepository.configuration.ads.enabled) {
            banners = fq.v.s(gr.t_2.b);
        } else {
            Service bannerService = adsRepository.serviceManager.getPrimaryService();
            if (bannerService == null) {
                banners = fq.v.n(new RuntimeException("No primary service"));
            } else {
                sq.o_2 bannerSource = new sq.o_2(new LoadBannersCallable(bannerService, adsRepository));
                FunctionAdapter resultAdapter = new FunctionAdapter(new BannersResultHandler(adsRepository), 3);
                fq.v mappedBanners = new sq.k_2(bannerSource, resultAdapter);
                fq.u_2 ioScheduler = br.a_2.c;
                banners = mappedBanners.u(ioScheduler).D(ioScheduler);
            }
        }
        tasks.add(new nq.n_2(new nq.k_2(banners)));
        tasks.add(new nq.n_2(new nq.h_2(new StartupSyncAction(main))));
        // The intent is handled before its article_id is read. It is cleared only after that id
        // has become a task.
        main.handleIntent(main.getIntent());
        Uri data = main.getIntent().getData();
        if (data != null) {
            String queryParameter = data.getQueryParameter("article_id");
            if (queryParameter != null) {
                tasks.add(main.openArticle(queryParameter));
                main.setIntent(null);
            }
        }
        AppConfig.OemParams oemParams = main.oemParams;
        if (oemParams == null) {
            tr.j_2.o("oemParams");
            throw null;
        }
        long splashDuration = oemParams.splashDuration;
        TimeUnit timeUnit = TimeUnit.SECONDS;
        fq.u_2 scheduler = br.a_2.b;
        Objects.requireNonNull(timeUnit, "unit is null");
        Objects.requireNonNull(scheduler, "scheduler is null");
        tasks.add(new nq.q_2(splashDuration, scheduler));
        hq.a_2 disposables = main.disposables;
        // Runs all startup tasks together and reports completion on the main thread
        fq.b_2 startupTasks = new nq.n_2(new nq.b_2(tasks).o(gq.a_2.a()));
        // StartupCompleteAction runs when the combined tasks finish. The observer is added to
        // main.disposables so it is disposed together with them.
        mq.f_2 observer = new mq.f_2(new StartupCompleteAction(main, 0));
        startupTasks.a(observer);
        disposables.b(observer);
    }

    @Override
    public void d(Object first, Object second) {
        sr.p_2 function = (sr.p_2) this.target;
        tr.j_2.f(function, "$tmp0");
        function.invoke(first, second);
    }

    @Override
    public Object e(Object first, Object second) {
        sr.p_2 function = (sr.p_2) this.target;
        tr.j_2.f(function, "$tmp0");
        tr.j_2.f(first, "p0");
        tr.j_2.f(second, "p1");
        return (Boolean) function.invoke(first, second);
    }

    /**
     * The target must be a BillingService. Purchases are queried only for response codes 0 and 7.
     * Any other setup result leaves them unqueried.
     */
    public void onBillingSetupFinished(com.android.billingclient.api.BillingResult billingResult) {
        BillingService billingService = (BillingService) this.target;
        tr.j_2.f(billingService, "this$0");
        tr.j_2.f(billingResult, "billingResult");
        int responseCode = billingResult.a;
        if (responseCode == 0 || responseCode == 7) {
            fq.p_2 purchases = new rq.c_2(new PurchaseQueryCallable(billingService)).s(br.a_2.c);
            BillingService.PurchasesHandler purchasesHandler = new BillingService.PurchasesHandler(billingService);
            purchases.p(new LambdaConsumer(purchasesHandler, 1));
        }
    }

    @Override
    public void onAction(int action) {
        FlowFragment flowFragment = (FlowFragment) this.target;
        flowFragment.finishFlow();
        flowFragment.getActionDialog().dismiss();
    }

    @Override
    public void a(fq.j_2 emitter) {
        ((BaseRenderView.RenderSource) this.target).emitter = emitter;
    }

    @Override
    public void onRefreshRequested() {
        ((ContentRefresher) this.target).refresh();
    }

    @Override
    public i9.g_2 f(Object obj) {
        return FirebaseMessaging.i((String) this.target, (nc.m0_2) obj);
    }
}
