/*
 * Dagger factory that builds a new PublicationsHubViewModel from ten injected providers on every
 * get call. Each provider is asked once per get, in field order, and its instance is passed by
 * position to the view model constructor, so the argument order here must match that constructor
 * exactly. Whether a dependency is shared or fresh depends on how its provider is bound.
 */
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
import javax.inject.Provider;
import dagger.internal.Factory;

public final class ViewModelFactory implements Factory {
    /**
     * Providers are identified by their type parameter rather than their field name. For example,
     * accountProvider supplies BooksRepository and networkProvider supplies
     * DalraVanConfigProvider.
     */
    public final Provider<AppConfig> appSettingsProvider;
    public final Provider<BooksRepository> accountProvider;
    public final Provider<ResourceProvider> catalogRepositoryProvider;
    public final Provider<PermissionHelper> userProvider;
    public final Provider<BrazeCardsStore> filterProvider;
    public final Provider<DeepLinkManager> deepLinkProvider;
    public final Provider<NotificationPermissionPolicy> subscriptionProvider;
    public final Provider<RegionRepository> regionProvider;
    public final Provider<SearchSource> analyticsProvider;
    public final Provider<DalraVanConfigProvider> networkProvider;

    /**
     * Only stores the providers and calls none of them, so no dependency is created until get
     * runs.
     */
    public ViewModelFactory(Provider<AppConfig> appSettingsProvider, Provider<BooksRepository> accountProvider,
                            Provider<ResourceProvider> catalogRepositoryProvider,
                            Provider<PermissionHelper> userProvider,
                            Provider<BrazeCardsStore> filterProvider,
                            Provider<DeepLinkManager> deepLinkProvider,
                            Provider<NotificationPermissionPolicy> subscriptionProvider,
                            Provider<RegionRepository> regionProvider,
                            Provider<SearchSource> analyticsProvider,
                            Provider<DalraVanConfigProvider> networkProvider) {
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
        // Nothing is cached, so each call returns a new view model. Arguments go in this order:
        // config, books repository, resource provider, permission helper, card store, deep link
        // manager, notification policy, region repository, search source and config provider.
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
