/*
 * Dagger factory that keeps ten providers and resolves them only inside get(), one call each, in
 * the order of the view model's constructor. The constructor does nothing but store them, so the
 * factory can be built before any dependency exists. Each get() yields a separate view model whose
 * dependencies are shared or fresh according to each provider's own scope.
 */
package publications;

import app.catalog2.BrazeCardsStore;
import app.config.AppConfig;
import app.access.ResourceProvider;
import app.dalravan.DalraVanConfigProvider;
import app.notifications.NotificationPermissionPolicy;
import app.publications3.PublicationsHubViewModel;
import books.BooksRepository;
import com.evsanor.dravino.android.deeplinking.DeepLinkHandler;
import com.evsanor.dravino.android.deeplinking.DeepLinkResolver;
import dagger.internal.Factory;
import javax.inject.Provider;
import links.LinkFactory;
import mirovik.MirovikRepository;
import permissions.PermissionHelper;
import trial.TrialEligibilityDelegate;

/**
 * Builds a new PublicationsHubViewModel on each get(), reading every dependency from its provider
 * then. The deep-link handler is wrapped in a resolver that picks the item to open with a new
 * LinkFactory, as Main does for its own links.
 */
public final class PublicationsViewModelFactory implements Factory<PublicationsHubViewModel> {
    /**
     * Kept as providers rather than values, so each get() asks again: a scoped provider hands back
     * the same object, an unscoped one a new object.
     */
    public final Provider<AppConfig> appConfigProvider;
    public final Provider<BooksRepository> booksRepositoryProvider;
    public final Provider<ResourceProvider> resourceProvider;
    public final Provider<PermissionHelper> permissionHelperProvider;
    public final Provider<BrazeCardsStore> brazeCardsStoreProvider;
    public final Provider<DeepLinkHandler> deepLinkHandlerProvider;
    public final Provider<NotificationPermissionPolicy> notificationPermissionPolicyProvider;
    public final Provider<TrialEligibilityDelegate> trialEligibilityDelegateProvider;
    public final Provider<MirovikRepository> mirovikRepositoryProvider;
    public final Provider<DalraVanConfigProvider> dalraVanConfigProvider;

    /**
     * No provider is called here, so building the factory creates no dependency.
     */
    public PublicationsViewModelFactory(Provider<AppConfig> appConfigProvider, Provider<BooksRepository> booksRepositoryProvider,
                                        Provider<ResourceProvider> resourceProvider, Provider<PermissionHelper> permissionHelperProvider,
                                        Provider<BrazeCardsStore> brazeCardsStoreProvider, Provider<DeepLinkHandler> deepLinkHandlerProvider,
                                        Provider<NotificationPermissionPolicy> notificationPermissionPolicyProvider,
                                        Provider<TrialEligibilityDelegate> trialEligibilityDelegateProvider,
                                        Provider<MirovikRepository> mirovikRepositoryProvider,
                                        Provider<DalraVanConfigProvider> dalraVanConfigProvider) {
        // Nothing is checked here; a null provider is stored as is and only fails with a
        // NullPointerException when get() calls it.
        this.appConfigProvider = appConfigProvider;
        this.booksRepositoryProvider = booksRepositoryProvider;
        this.resourceProvider = resourceProvider;
        this.permissionHelperProvider = permissionHelperProvider;
        this.brazeCardsStoreProvider = brazeCardsStoreProvider;
        this.deepLinkHandlerProvider = deepLinkHandlerProvider;
        this.notificationPermissionPolicyProvider = notificationPermissionPolicyProvider;
        this.trialEligibilityDelegateProvider = trialEligibilityDelegateProvider;
        this.mirovikRepositoryProvider = mirovikRepositoryProvider;
        this.dalraVanConfigProvider = dalraVanConfigProvider;
    }

    @Override
    public PublicationsHubViewModel get() {
        // The resolver is the sixth argument, between the Braze cards store and the notification
        // permission policy. Its LinkFactory is new on each call, so no two view models share a
        // resolver or link factory.
        return new PublicationsHubViewModel(appConfigProvider.get(), booksRepositoryProvider.get(), resourceProvider.get(),
                permissionHelperProvider.get(), brazeCardsStoreProvider.get(),
                new DeepLinkResolver(deepLinkHandlerProvider.get(), new LinkFactory()),
                notificationPermissionPolicyProvider.get(), trialEligibilityDelegateProvider.get(), mirovikRepositoryProvider.get(),
                dalraVanConfigProvider.get());
    }
}
