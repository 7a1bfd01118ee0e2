/*
 * Holds the services the payment screen needs, plus one piece of mutable state: the thumbnail url.
 * IapProductMapper writes that url, and issueProvider reads it. Building the object also starts
 * the billing connection when Google Play IAP is enabled. All seven constructor arguments must be
 * non-null.
 */
package app.premium;

import app.account.SubscriptionRepository;
import app.account.UserProfileRepository;
import app.billing.BillingService;
import app.catalog.loader.BundleManager;
import app.catalog6.TrialEligibilityClient;
import app.config.AppConfig;
import app.config.AppSettings;

import kotlin.jvm.internal.Intrinsics;

public final class PurchaseDependencies {

    public final BundleManager loader;
    public final SubscriptionRepository subscriptions;
    public final TrialEligibilityClient trialApi;
    public final BillingService billingService;
    public final AppConfig appConfiguration;
    public final UserProfileRepository userProfileRepository;
    /** The same repository as userProfileRepository, under the name the payment data source reads. */
    public final UserProfileRepository userDataSource;
    public final AppSettings userSettings;
    /**
     * This is the only mutable field. It is empty until a mapper stores a url.
     */
    public String thumbnailUrl;
    /** Reads the latest thumbnailUrl, for cells bound after a mapper has stored it. */
    public final javax.inject.Provider<String> issueProvider = () -> thumbnailUrl;

    public PurchaseDependencies(
        BundleManager bundleRepository,
        SubscriptionRepository subscriptionRepository,
        TrialEligibilityClient trialEligibilityService,
        BillingService billingService,
        AppConfig appConfig,
        UserProfileRepository userProfileRepository,
        AppSettings appSettings
    ) {
        // Each null argument fails here, before any field is assigned.
        Intrinsics.checkNotNullParameter(bundleRepository, "bundleRepository");
        Intrinsics.checkNotNullParameter(subscriptionRepository, "subscriptionRepository");
        Intrinsics.checkNotNullParameter(trialEligibilityService, "trialEligibilityService");
        Intrinsics.checkNotNullParameter(billingService, "billingService");
        Intrinsics.checkNotNullParameter(appConfig, "appConfiguration");
        Intrinsics.checkNotNullParameter(userProfileRepository, "userProfileRepository");
        Intrinsics.checkNotNullParameter(appSettings, "userSettings");
        this.loader = bundleRepository;
        this.subscriptions = subscriptionRepository;
        this.trialApi = trialEligibilityService;
        this.billingService = billingService;
        this.appConfiguration = appConfig;
        this.userProfileRepository = userProfileRepository;
        // A single repository argument fills both this field and userProfileRepository.
        this.userDataSource = userProfileRepository;
        this.userSettings = appSettings;

        // The connection starts as a side effect of construction, so every new instance starts it
        // again when the flag is on.
        if (appConfiguration.featureFlags.googlePlayIapEnabled) {
            billingService.startConnection();
        }

        // The url is set to empty at the end of construction, so issueProvider returns a non-null
        // string before any mapper has written one.
        thumbnailUrl = "";
    }
}
