package app.premium;

import app.account.SubscriptionRepository;
import app.account.UserProfileRepository;
import app.billing.BillingService;
import app.catalog.loader.BundleManager;
import app.catalog6.TrialEligibilityClient;
import app.config.AppConfig;
import app.config.AppSettings;

import sp.Factory;

/**
 * Every get builds a new PurchaseDependencies. When the feature flag is on, each instance connects
 * billing again in its constructor.
 */
public final class PurchaseDependenciesFactory implements Factory {

    public final er.Provider<BundleManager> bundleRepositoryProvider;
    public final er.Provider<SubscriptionRepository> subscriptionRepositoryProvider;
    public final er.Provider<TrialEligibilityClient> trialEligibilityServiceProvider;
    public final er.Provider<BillingService> billingServiceProvider;
    public final er.Provider<AppConfig> appConfigurationProvider;
    public final er.Provider<UserProfileRepository> userProfileRepositoryProvider;
    public final er.Provider<AppSettings> userSettingsProvider;

    public PurchaseDependenciesFactory(
        er.Provider<BundleManager> bundleRepositoryProvider,
        er.Provider<SubscriptionRepository> subscriptionRepositoryProvider,
        er.Provider<TrialEligibilityClient> trialEligibilityServiceProvider,
        er.Provider<BillingService> billingServiceProvider,
        er.Provider<AppConfig> appConfigurationProvider,
        er.Provider<UserProfileRepository> userProfileRepositoryProvider,
        er.Provider<AppSettings> userSettingsProvider
    ) {
        this.bundleRepositoryProvider = bundleRepositoryProvider;
        this.subscriptionRepositoryProvider = subscriptionRepositoryProvider;
        this.trialEligibilityServiceProvider = trialEligibilityServiceProvider;
        this.billingServiceProvider = billingServiceProvider;
        this.appConfigurationProvider = appConfigurationProvider;
        this.userProfileRepositoryProvider = userProfileRepositoryProvider;
        this.userSettingsProvider = userSettingsProvider;
    }

    @Override
    public final Object get() {
        // Each provider is read once per get, in constructor parameter order. None of the results
        // is cached here.
        BundleManager bundleRepository = bundleRepositoryProvider.get();
        SubscriptionRepository subscriptionRepository = subscriptionRepositoryProvider.get();
        TrialEligibilityClient trialEligibilityService = trialEligibilityServiceProvider.get();
        BillingService billingService = billingServiceProvider.get();
        AppConfig appConfiguration = appConfigurationProvider.get();
        UserProfileRepository userProfileRepository = userProfileRepositoryProvider.get();
        AppSettings userSettings = userSettingsProvider.get();

        // All seven argument types differ, so a swapped argument fails to compile rather than
        // miswiring.
        return new PurchaseDependencies(
                bundleRepository, subscriptionRepository, trialEligibilityService, billingService,
                appConfiguration, userProfileRepository, userSettings
        );
    }
}
