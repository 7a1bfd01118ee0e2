/*
 * Bundles the context, app configuration, service manager, reachability checker, screen provider
 * and catalog repository into one holder so they can be passed together. All six fields are final
 * and set once in the constructor, with no null checks.
 */
package app.menu;

import android.content.Context;

import app.config.AppConfig;
import rf.CatalogRepository;
import com.evsanor.dravino.android.core.ServiceManager;
import com.evsanor.dravino.android.core.ServiceReachability;
import app.screens.ScreenProvider;

public final class NavigationDependencies {
    public final AppConfig appConfiguration;
    public final ServiceManager serviceManager;
    public final ServiceReachability serviceReachability;
    public final ScreenProvider fragmentFactory;
    public final Context context;
    public final CatalogRepository resourceProvider;

    /**
     * The argument order differs from the field order: the catalog repository comes fourth.
     */
    public NavigationDependencies(Context context,
                                  AppConfig appConfiguration,
                                  ServiceManager serviceManager,
                                  CatalogRepository resourceProvider,
                                  ServiceReachability serviceReachability,
                                  ScreenProvider fragmentFactory) {
        this.context = context;
        this.appConfiguration = appConfiguration;
        this.serviceManager = serviceManager;
        this.resourceProvider = resourceProvider;
        this.serviceReachability = serviceReachability;
        this.fragmentFactory = fragmentFactory;
    }
}
