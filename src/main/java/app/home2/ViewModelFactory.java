/*
 * Builds a new IssueViewModel each time get is called by pulling one value from each of eleven
 * injected providers and passing them to the constructor. The providers are only stored at
 * construction and are first read in get, so building the factory resolves no dependency.
 */
package app.home2;

import dagger.internal.Factory;
import javax.inject.Provider;

import app.account.IssueRepository;
import app.account.SubscriptionRepository;
import app.analytics3.CompositeAnalyticsTracker;
import app.billing.BillingService;
import rf.CatalogRepository;
import app.dalravan.DalraVanConfigProvider;
import app.config.AppConfig;
import app.config.AppSettings;
import com.evsanor.dravino.android.core.ServiceManager;
import com.evsanor.dravino.android.core.ServiceReachability;
import com.evsanor.dravino.android.ui.IssueViewModel;
import hotspot.HotspotManager;

/**
 * Implements Dagger's Factory, so callers obtain the view model through get rather than by calling
 * the IssueViewModel constructor directly.
 */
public final class ViewModelFactory implements Factory {
    /**
     * Each provider field is read only in get. Their order matches the IssueViewModel constructor
     * parameters, and both lists must change together if a dependency is added or removed.
     */
    public final Provider<ServiceReachability> serviceReachabilityProvider;
    public final Provider<ServiceManager> serviceManagerProvider;
    public final Provider<SubscriptionRepository> subscriptionRepositoryProvider;
    public final Provider<BillingService> billingServiceProvider;
    public final Provider<IssueRepository> issueRepositoryProvider;
    public final Provider<CatalogRepository> catalogRepositoryProvider;
    public final Provider<HotspotManager> hotspotManagerProvider;
    public final Provider<CompositeAnalyticsTracker> analyticsTrackerProvider;
    public final Provider<AppConfig> appConfigProvider;
    public final Provider<AppSettings> appSettingsProvider;
    public final Provider<DalraVanConfigProvider> dalraVanProvider;

    /**
     * Stores the providers without calling them, so a dependency that cannot be provided fails on
     * the first get rather than here.
     */
    public ViewModelFactory(Provider<ServiceReachability> serviceReachabilityProvider, Provider<ServiceManager> serviceManagerProvider, Provider<SubscriptionRepository> subscriptionRepositoryProvider, Provider<BillingService> billingServiceProvider, Provider<IssueRepository> issueRepositoryProvider, Provider<CatalogRepository> catalogRepositoryProvider, Provider<HotspotManager> hotspotManagerProvider, Provider<CompositeAnalyticsTracker> analyticsTrackerProvider, Provider<AppConfig> appConfigProvider, Provider<AppSettings> appSettingsProvider, Provider<DalraVanConfigProvider> dalraVanProvider) {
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

    @Override
    public final Object get() {
        // The eleven provider calls run in field order before the constructor runs. If one of them
        // throws, the build stops and no view model is created.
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
        // A fresh instance is returned on every call, and the factory keeps no reference to it.
        return new IssueViewModel(serviceReachability, serviceManager, subscriptionRepository, billingService, issueRepository, catalogRepository, hotspotManager, compositeAnalyticsTracker, appConfig, appSettings, dalraVanConfigProvider);
    }
}
