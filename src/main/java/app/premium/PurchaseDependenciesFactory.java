/*
 * Dagger factory that holds one Provider for each dependency of PurchaseDependencies and builds a
 * fresh PurchaseDependencies on each get call. The constructor only stores the providers. Nothing
 * is resolved until get runs, and each get asks every provider again. Whether those providers
 * return shared or new instances is up to their own bindings. The resulting object's constructor
 * may start the billing connection, so each get can do that again when Google Play IAP is enabled.
 * All seven values pass straight through, and the user profile repository is supplied once and
 * fills two fields.
 */
package app.premium;

import app.account.SubscriptionRepository;
import app.account.UserProfileRepository;
import app.billing.BillingService;
import app.catalog.loader.BundleManager;
import app.catalog6.TrialEligibilityClient;
import app.config.AppConfig;
import app.config.AppSettings;

import dagger.internal.Factory;

public final class PurchaseDependenciesFactory implements Factory {

    public final javax.inject.Provider<BundleManager> bundleRepositoryProvider;
    public final javax.inject.Provider<SubscriptionRepository> subscriptionRepositoryProvider;
    public final javax.inject.Provider<TrialEligibilityClient> trialEligibilityServiceProvider;
    public final javax.inject.Provider<BillingService> billingServiceProvider;
    public final javax.inject.Provider<AppConfig> appConfigurationProvider;
    public final javax.inject.Provider<UserProfileRepository> userProfileRepositoryProvider;
    public final javax.inject.Provider<AppSettings> userSettingsProvider;

    /**
     * The providers are only stored here. Resolving them waits until get, so creating the factory
     * triggers no dependency construction.
     */
    public PurchaseDependenciesFactory(
        javax.inject.Provider<BundleManager> bundleRepositoryProvider,
        javax.inject.Provider<SubscriptionRepository> subscriptionRepositoryProvider,
        javax.inject.Provider<TrialEligibilityClient> trialEligibilityServiceProvider,
        javax.inject.Provider<BillingService> billingServiceProvider,
        javax.inject.Provider<AppConfig> appConfigurationProvider,
        javax.inject.Provider<UserProfileRepository> userProfileRepositoryProvider,
        javax.inject.Provider<AppSettings> userSettingsProvider
    ) {
        this.bundleRepositoryProvider = bundleRepositoryProvider;
        this.subscriptionRepositoryProvider = subscriptionRepositoryProvider;
        this.trialEligibilityServiceProvider = trialEligibilityServiceProvider;
        this.billingServiceProvider = billingServiceProvider;
        this.appConfigurationProvider = appConfigurationProvider;
        this.userProfileRepositoryProvider = userProfileRepositoryProvider;
        this.userSettingsProvider = userSettingsProvider;
    }

    /**
     * No caching is done here: every call returns a new PurchaseDependencies built from freshly
     * resolved values.
     */
    @Override
    public final Object get() {
        // The providers are resolved in constructor parameter order, before the object is built.
        BundleManager bundleRepository = bundleRepositoryProvider.get();
        SubscriptionRepository subscriptionRepository = subscriptionRepositoryProvider.get();
        TrialEligibilityClient trialEligibilityService = trialEligibilityServiceProvider.get();
        BillingService billingService = billingServiceProvider.get();
        AppConfig appConfiguration = appConfigurationProvider.get();
        UserProfileRepository userProfileRepository = userProfileRepositoryProvider.get();
        AppSettings userSettings = userSettingsProvider.get();

        // Argument order must follow the PurchaseDependencies constructor, since several
        // parameters sit next to each other and reordering them would mis-wire the services.
        return new PurchaseDependencies(
                bundleRepository, subscriptionRepository, trialEligibilityService, billingService,
                appConfiguration, userProfileRepository, userSettings
        );
    }
}
