package app.premium;

import app.access.ResourceProvider;
import app.account.IssueRepository;
import app.analytics3.CompositeAnalyticsTracker;
import app.config.AppConfig;
import app.config.AppSettings;

import bh.InAppDataSource;

import oi.BillingService;

import sp.Factory;

/**
 * Builds a new PaymentViewModel on every get(), pulling each dependency from its provider at that
 * moment rather than at factory construction.
 */
public final class PurchaseViewModelFactory implements Factory {
    public final er.Provider<IssueRepository> sessionProvider;
    public final er.Provider<BillingService> storeProvider;
    public final er.Provider<AppConfig> accountProvider;
    public final er.Provider<InAppDataSource> billingProvider;
    public final er.Provider<ResourceProvider> navigatorProvider;
    public final er.Provider<AppSettings> subscriptionProvider;
    public final er.Provider<PurchaseDependencies> settingsProvider;
    public final er.Provider<CompositeAnalyticsTracker> serviceProvider;

    public PurchaseViewModelFactory(
            er.Provider<IssueRepository> provider,
            er.Provider<BillingService> provider2,
            er.Provider<AppConfig> provider3,
            er.Provider<InAppDataSource> provider4,
            er.Provider<ResourceProvider> provider5,
            er.Provider<AppSettings> provider6,
            er.Provider<PurchaseDependencies> provider7,
            er.Provider<CompositeAnalyticsTracker> provider8) {
        this.sessionProvider = provider;
        this.storeProvider = provider2;
        this.accountProvider = provider3;
        this.billingProvider = provider4;
        this.navigatorProvider = provider5;
        this.subscriptionProvider = provider6;
        this.settingsProvider = provider7;
        this.serviceProvider = provider8;
    }

    @Override
    public final Object get() {
        // Arguments are passed by position in this type order: IssueRepository, BillingService,
        // AppConfig, InAppDataSource, ResourceProvider, AppSettings, PurchaseDependencies,
        // CompositeAnalyticsTracker. Keep it aligned with PaymentViewModel's constructor.
        return new PaymentViewModel(this.sessionProvider.get(), this.storeProvider.get(), this.accountProvider.get(), this.billingProvider.get(), this.navigatorProvider.get(), this.subscriptionProvider.get(), this.settingsProvider.get(), this.serviceProvider.get());
    }
}
