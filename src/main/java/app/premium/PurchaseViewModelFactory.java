/*
 * A Dagger factory that builds a PaymentViewModel from eight injected providers, one per
 * constructor argument. Each get call asks every provider for an instance and builds a new view
 * model, so nothing is cached at this level.
 */
package app.premium;

import app.access.ResourceProvider;
import app.account.IssueRepository;
import app.analytics3.CompositeAnalyticsTracker;
import app.config.AppConfig;
import app.config.AppSettings;

import app.purchase.InAppDataSource;

import app.billing.BillingService;

import dagger.internal.Factory;

public final class PurchaseViewModelFactory implements Factory {
    /**
     * The field names do not describe what the fields hold, so go by each field's generic type.
     * For example, sessionProvider supplies the IssueRepository and storeProvider supplies the
     * BillingService.
     */
    public final javax.inject.Provider<IssueRepository> sessionProvider;
    public final javax.inject.Provider<BillingService> storeProvider;
    public final javax.inject.Provider<AppConfig> accountProvider;
    public final javax.inject.Provider<InAppDataSource> billingProvider;
    public final javax.inject.Provider<ResourceProvider> navigatorProvider;
    public final javax.inject.Provider<AppSettings> subscriptionProvider;
    public final javax.inject.Provider<PurchaseDependencies> settingsProvider;
    public final javax.inject.Provider<CompositeAnalyticsTracker> serviceProvider;

    /**
     * Parameters are stored in order, so provider through provider8 must match the argument order
     * that get passes to PaymentViewModel.
     */
    public PurchaseViewModelFactory(
            javax.inject.Provider<IssueRepository> provider,
            javax.inject.Provider<BillingService> provider2,
            javax.inject.Provider<AppConfig> provider3,
            javax.inject.Provider<InAppDataSource> provider4,
            javax.inject.Provider<ResourceProvider> provider5,
            javax.inject.Provider<AppSettings> provider6,
            javax.inject.Provider<PurchaseDependencies> provider7,
            javax.inject.Provider<CompositeAnalyticsTracker> provider8) {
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
        // Java evaluates the arguments left to right, so the providers are asked in field order.
        // If any provider throws, the later ones are not called and no view model is built.
        return new PaymentViewModel(this.sessionProvider.get(), this.storeProvider.get(), this.accountProvider.get(), this.billingProvider.get(), this.navigatorProvider.get(), this.subscriptionProvider.get(), this.settingsProvider.get(), this.serviceProvider.get());
    }
}
