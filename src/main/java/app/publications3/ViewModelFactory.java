package app.publications3;

import books.BooksRepository;
import app.catalog2.BrazeCardsStore;
import app.dalravan.DalraVanConfigProvider;
import app.access.ResourceProvider;
import app.config.AppConfig;
import app.notifications.NotificationPermissionPolicy;
import app.permissions.PermissionHelper;
import app.regions.RegionRepository;
import app.search.SearchSource;
import com.evsanor.dravino.android.deeplinking.DeepLinkManager;

/**
 * Each get() call resolves every provider and builds a new PublicationsHubViewModel, so no
 * instance is reused.
 */
public final class ViewModelFactory implements sp.d_2 {
    /**
     * Providers are identified by their type parameter rather than their field name. For example,
     * accountProvider supplies BooksRepository and networkProvider supplies
     * DalraVanConfigProvider.
     */
    public final er.a_2<AppConfig> appSettingsProvider;
    public final er.a_2<BooksRepository> accountProvider;
    public final er.a_2<ResourceProvider> catalogRepositoryProvider;
    public final er.a_2<PermissionHelper> userProvider;
    public final er.a_2<BrazeCardsStore> filterProvider;
    public final er.a_2<DeepLinkManager> deepLinkProvider;
    public final er.a_2<NotificationPermissionPolicy> subscriptionProvider;
    public final er.a_2<RegionRepository> regionProvider;
    public final er.a_2<SearchSource> analyticsProvider;
    public final er.a_2<DalraVanConfigProvider> networkProvider;

    public ViewModelFactory(er.a_2<AppConfig> appSettingsProvider, er.a_2<BooksRepository> accountProvider,
                            er.a_2<ResourceProvider> catalogRepositoryProvider,
                            er.a_2<PermissionHelper> userProvider,
                            er.a_2<BrazeCardsStore> filterProvider,
                            er.a_2<DeepLinkManager> deepLinkProvider,
                            er.a_2<NotificationPermissionPolicy> subscriptionProvider,
                            er.a_2<RegionRepository> regionProvider,
                            er.a_2<SearchSource> analyticsProvider,
                            er.a_2<DalraVanConfigProvider> networkProvider) {
        // The providers are only stored here. None is resolved until get() is called.
        this.appSettingsProvider = appSettingsProvider;
        this.accountProvider = accountProvider;
        this.catalogRepositoryProvider = catalogRepositoryProvider;
        this.userProvider = userProvider;
        this.filterProvider = filterProvider;
        this.deepLinkProvider = deepLinkProvider;
        this.subscriptionProvider = subscriptionProvider;
        this.regionProvider = regionProvider;
        this.analyticsProvider = analyticsProvider;
        this.networkProvider = networkProvider;
    }

    @Override
    public final Object get() {
        // The arguments must follow the constructor's parameter order. The providers are resolved
        // in this order on each call.
        return new PublicationsHubViewModel(
            appSettingsProvider.get(),
            accountProvider.get(),
            catalogRepositoryProvider.get(),
            userProvider.get(),
            filterProvider.get(),
            deepLinkProvider.get(),
            subscriptionProvider.get(),
            regionProvider.get(),
            analyticsProvider.get(),
            networkProvider.get()
        );
    }
}
