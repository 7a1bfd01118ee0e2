/*
 * Supplies HomeViewModel instances to the dependency-injection graph. The constructor stores
 * eleven providers, and get() pulls one value from each and passes the eleven values to the
 * HomeViewModel constructor. Whether two view models share a dependency is decided by that
 * dependency's provider and its scoping, not by this class. Construction is the only step get()
 * needs before it.
 */
package home;

import app.analytics3.CompositeAnalyticsTracker;
import app.auth.AuthorizationManager;
import app.config.AppConfig;
import app.config.AppSettings;
import app.dalravan.DalraVanConfigProvider;
import books.ClientConfigRepository;
import com.evsanor.dravino.android.core.ServiceManager;
import com.evsanor.dravino.android.core.ServiceReachability;
import com.evsanor.dravino.android.ui.HomeViewModel;
import dagger.internal.Factory;
import entitlements.EntitlementRepository;
import hotspot.HotspotManager;
import javax.inject.Provider;
import rf.CatalogRepository;

/** Builds a new HomeViewModel on each get(), reading every dependency from its provider then. */
public final class HomeViewModelFactory implements Factory<HomeViewModel> {
    /**
     * The fields follow the order of the view model's constructor arguments, so adding a
     * dependency means a new field, a new constructor parameter and an argument at the matching
     * position in get().
     */
    public final Provider<ServiceReachability> serviceReachabilityProvider;
    public final Provider<ServiceManager> serviceManagerProvider;
    public final Provider<EntitlementRepository> entitlementRepositoryProvider;
    public final Provider<HotspotManager> hotspotManagerProvider;
    public final Provider<ClientConfigRepository> clientConfigRepositoryProvider;
    public final Provider<CatalogRepository> catalogRepositoryProvider;
    public final Provider<CompositeAnalyticsTracker> analyticsProvider;
    public final Provider<AuthorizationManager> authorizationManagerProvider;
    public final Provider<AppConfig> appConfigProvider;
    public final Provider<AppSettings> appSettingsProvider;
    public final Provider<DalraVanConfigProvider> dalraVanConfigProvider;

    /**
     * The providers are stored without null checks; a null provider only fails later, when get()
     * dereferences it.
     */
    public HomeViewModelFactory(Provider<ServiceReachability> serviceReachabilityProvider, Provider<ServiceManager> serviceManagerProvider,
                                Provider<EntitlementRepository> entitlementRepositoryProvider, Provider<HotspotManager> hotspotManagerProvider,
                                Provider<ClientConfigRepository> clientConfigRepositoryProvider,
                                Provider<CatalogRepository> catalogRepositoryProvider, Provider<CompositeAnalyticsTracker> analyticsProvider,
                                Provider<AuthorizationManager> authorizationManagerProvider, Provider<AppConfig> appConfigProvider,
                                Provider<AppSettings> appSettingsProvider, Provider<DalraVanConfigProvider> dalraVanConfigProvider) {
        // Only references are kept here; no provider is asked for a value until get() runs.
        this.serviceReachabilityProvider = serviceReachabilityProvider;
        this.serviceManagerProvider = serviceManagerProvider;
        this.entitlementRepositoryProvider = entitlementRepositoryProvider;
        this.hotspotManagerProvider = hotspotManagerProvider;
        this.clientConfigRepositoryProvider = clientConfigRepositoryProvider;
        this.catalogRepositoryProvider = catalogRepositoryProvider;
        this.analyticsProvider = analyticsProvider;
        this.authorizationManagerProvider = authorizationManagerProvider;
        this.appConfigProvider = appConfigProvider;
        this.appSettingsProvider = appSettingsProvider;
        this.dalraVanConfigProvider = dalraVanConfigProvider;
    }

    /**
     * A new view model is built on every call, so it must not be used where one shared instance is
     * expected.
     */
    @Override
    public HomeViewModel get() {
        // Java evaluates these arguments left to right, so the providers are called in field
        // order; if one of them throws, no view model is built and the values already fetched are
        // dropped.
        return new HomeViewModel(serviceReachabilityProvider.get(), serviceManagerProvider.get(), entitlementRepositoryProvider.get(),
                hotspotManagerProvider.get(), clientConfigRepositoryProvider.get(), catalogRepositoryProvider.get(), analyticsProvider.get(),
                authorizationManagerProvider.get(), appConfigProvider.get(), appSettingsProvider.get(), dalraVanConfigProvider.get());
    }
}
