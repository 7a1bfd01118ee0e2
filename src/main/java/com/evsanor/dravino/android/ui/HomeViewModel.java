/*
 * Keeps the eleven collaborators passed to its constructor in public final fields, so the screen
 * reads them straight from the view model and none can be replaced after construction. Its only
 * behaviour is isEntitled, which passes a product id to the entitlement repository and returns
 * that repository's answer. As a ViewModel it outlives configuration changes such as rotation, so
 * the same references serve the screen across them.
 */
package com.evsanor.dravino.android.ui;

import androidx.lifecycle.ViewModel;

import app.analytics3.CompositeAnalyticsTracker;
import app.auth.AuthorizationManager;
import app.config.AppConfig;
import app.config.AppSettings;
import app.dalravan.DalraVanConfigProvider;
import books.ClientConfigRepository;
import com.evsanor.dravino.android.core.ServiceManager;
import com.evsanor.dravino.android.core.ServiceReachability;
import entitlements.EntitlementRepository;
import hotspot.HotspotManager;
import io.reactivex.Single;
import rf.CatalogRepository;

/**
 * The home screen's view model over the services, the user's purchase state, the hotspot, the
 * catalog, analytics, sign-in and the settings.
 */
public final class HomeViewModel extends ViewModel {
    /**
     * The fields hold the references as given; the view model does no work with most of them, and
     * callers use them directly.
     */
    public final ServiceReachability serviceReachability;
    public final ServiceManager serviceManager;
    public final EntitlementRepository entitlementRepository;
    public final HotspotManager hotspotManager;
    public final ClientConfigRepository clientConfigRepository;
    public final CatalogRepository catalogRepository;
    public final CompositeAnalyticsTracker analytics;
    public final AuthorizationManager authorizationManager;
    public final AppConfig appConfig;
    public final AppSettings appSettings;
    public final DalraVanConfigProvider dalraVanConfigProvider;

    /**
     * Each argument is stored unchanged in the field of the same name; no argument is checked or
     * transformed here.
     */
    public HomeViewModel(ServiceReachability serviceReachability, ServiceManager serviceManager, EntitlementRepository entitlementRepository,
                         HotspotManager hotspotManager, ClientConfigRepository clientConfigRepository, CatalogRepository catalogRepository,
                         CompositeAnalyticsTracker analytics, AuthorizationManager authorizationManager, AppConfig appConfig,
                         AppSettings appSettings, DalraVanConfigProvider dalraVanConfigProvider) {
        this.serviceReachability = serviceReachability;
        this.serviceManager = serviceManager;
        this.entitlementRepository = entitlementRepository;
        this.hotspotManager = hotspotManager;
        this.clientConfigRepository = clientConfigRepository;
        this.catalogRepository = catalogRepository;
        this.analytics = analytics;
        this.authorizationManager = authorizationManager;
        this.appConfig = appConfig;
        this.appSettings = appSettings;
        this.dalraVanConfigProvider = dalraVanConfigProvider;
    }

    /** True when the user owns the product, as the store reports it now. */
    public Single<Boolean> isEntitled(String productId) {
        // The Single is returned exactly as the repository builds it, so when the check runs and
        // on which thread is up to that repository.
        return entitlementRepository.isEntitled(productId);
    }
}
