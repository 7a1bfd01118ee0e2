package app.home2;

import app.account.IssueRepository;
import app.account.SubscriptionRepository;
import app.analytics3.CompositeAnalyticsTracker;
import app.billing.BillingService;
import app.catalog.CatalogRepository;
import app.dalravan.DalraVanConfigProvider;
import app.config.AppConfig;
import app.config.AppSettings;
import com.evsanor.dravino.android.core.ServiceManager;
import com.evsanor.dravino.android.core.ServiceReachability;
import com.evsanor.dravino.android.ui.IssueViewModel;
import hotspot.HotspotManager;

/**
 * Builds an IssueViewModel from eleven providers. Nothing is resolved when the factory is created;
 * each dependency is fetched only when get() runs.
 */
public final class ViewModelFactory implements sp.d_2 {
    public final er.a_2<ServiceReachability> serviceReachabilityProvider;
    public final er.a_2<ServiceManager> serviceManagerProvider;
    public final er.a_2<SubscriptionRepository> subscriptionRepositoryProvider;
    public final er.a_2<BillingService> billingServiceProvider;
    public final er.a_2<IssueRepository> issueRepositoryProvider;
    public final er.a_2<CatalogRepository> catalogRepositoryProvider;
    public final er.a_2<HotspotManager> hotspotManagerProvider;
    public final er.a_2<CompositeAnalyticsTracker> analyticsTrackerProvider;
    public final er.a_2<AppConfig> appConfigProvider;
    public final er.a_2<AppSettings> appSettingsProvider;
    public final er.a_2<DalraVanConfigProvider> dalraVanProvider;

    /**
     * Only stores the providers. None of them is called here, so building the factory has no
     * effect beyond these field writes.
     */
    public ViewModelFactory(er.a_2<ServiceReachability> serviceReachabilityProvider, er.a_2<ServiceManager> serviceManagerProvider, er.a_2<SubscriptionRepository> subscriptionRepositoryProvider, er.a_2<BillingService> billingServiceProvider, er.a_2<IssueRepository> issueRepositoryProvider, er.a_2<CatalogRepository> catalogRepositoryProvider, er.a_2<HotspotManager> hotspotManagerProvider, er.a_2<CompositeAnalyticsTracker> analyticsTrackerProvider, er.a_2<AppConfig> appConfigProvider, er.a_2<AppSettings> appSettingsProvider, er.a_2<DalraVanConfigProvider> dalraVanProvider) {
        this.serviceReachabilityProvider = serviceReachabilityProvider;
        this.serviceManagerProvider = serviceManagerProvider;
        this.subscriptionRepositoryProvider = subscriptionRepositoryProvider;
        this.billingServiceProvider = billingServiceProvider;
        this.issueRepositoryProvider = issueRepositoryProvider;
        this.catalogRepositoryProvider = catalogRepositoryProvider;
        this.hotspotManagerProvider = hotspotManagerProvider;
        this.analyticsTrackerProvider = analyticsTrackerProvider;
        this.appConfigProvider = appConfigProvider;
        this.appSettingsProvider = appSettingsProvider;
        this.dalraVanProvider = dalraVanProvider;
    }

    /**
     * Every call returns a new IssueViewModel and calls each provider's get() exactly once, in
     * field order. Whether two view models share a dependency depends only on what the providers
     * return.
     */
    @Override
    public final Object get() {
        ServiceReachability serviceReachability = this.serviceReachabilityProvider.get();
        ServiceManager serviceManager = this.serviceManagerProvider.get();
        SubscriptionRepository subscriptionRepository = this.subscriptionRepositoryProvider.get();
        BillingService billingService = this.billingServiceProvider.get();
        IssueRepository issueRepository = this.issueRepositoryProvider.get();
        CatalogRepository catalogRepository = this.catalogRepositoryProvider.get();
        HotspotManager hotspotManager = this.hotspotManagerProvider.get();
        CompositeAnalyticsTracker compositeAnalyticsTracker = this.analyticsTrackerProvider.get();
        AppConfig appConfig = this.appConfigProvider.get();
        AppSettings appSettings = this.appSettingsProvider.get();
        DalraVanConfigProvider dalraVanConfigProvider = this.dalraVanProvider.get();
        // Argument order follows IssueViewModel's constructor. All eleven types differ, so passing
        // them in the wrong order would not compile.
        return new IssueViewModel(serviceReachability, serviceManager, subscriptionRepository, billingService, issueRepository, catalogRepository, hotspotManager, compositeAnalyticsTracker, appConfig, appSettings, dalraVanConfigProvider);
    }
}
