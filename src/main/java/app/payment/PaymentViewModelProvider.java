/*
 * Dagger factory that builds a new PaymentViewModel on every get call, taking a current value from
 * each of its nine providers. Nothing is kept between calls, so each caller gets its own view
 * model with its own disposables and payment step.
 */
package app.payment;

import app.access.ResourceProvider;
import app.account.IssueRepository;
import app.analytics3.CompositeAnalyticsTracker;
import app.config.AppConfig;
import app.premium.PurchaseDependencies;
import app.purchase.InAppDataSource;
import com.evsanor.dravino.android.core.ServiceManager;
import javax.inject.Provider;
import app.billing.BillingService;
import rf.CatalogRepository;
import dagger.internal.Factory;

public final class PaymentViewModelProvider implements Factory {
    public final Provider<AppConfig> appConfigProvider;
    public final Provider<BillingService> billingServiceProvider;
    public final Provider<CompositeAnalyticsTracker> analyticsTrackerProvider;
    public final Provider<InAppDataSource> inAppDataSourceProvider;
    public final Provider<IssueRepository> issueRepositoryProvider;
    public final Provider<ResourceProvider> resourcesProvider;
    public final Provider<ServiceManager> serviceManagerProvider;
    public final Provider<CatalogRepository> newspaperDbAdapterProvider;
    public final Provider<PurchaseDependencies> paymentDataDelegateProvider;

    /**
     * Parameters follow the PaymentViewModel constructor order: issue repository, billing service,
     * app config, in-app data source, resources, analytics tracker, service manager, catalog
     * repository and purchase dependencies. Each is stored in its matching field.
     */
    public PaymentViewModelProvider(Provider<IssueRepository> issueRepositoryProvider, Provider<BillingService> billingServiceProvider, Provider<AppConfig> appConfigProvider, Provider<InAppDataSource> provider, Provider<ResourceProvider> provider2, Provider<CompositeAnalyticsTracker> provider3, Provider<ServiceManager> provider4, Provider<CatalogRepository> provider5, Provider<PurchaseDependencies> provider6) {
        this.issueRepositoryProvider = issueRepositoryProvider;
        this.billingServiceProvider = billingServiceProvider;
        this.appConfigProvider = appConfigProvider;
        this.inAppDataSourceProvider = provider;
        this.resourcesProvider = provider2;
        this.analyticsTrackerProvider = provider3;
        this.serviceManagerProvider = provider4;
        this.newspaperDbAdapterProvider = provider5;
        this.paymentDataDelegateProvider = provider6;
    }

    @Override
    public final Object get() {
        // Calls each provider once for this view model, in constructor order; PaymentViewModel
        // then rejects any null value through checkNotNullParameter before assigning fields.
        return new PaymentViewModel(this.issueRepositoryProvider.get(), this.billingServiceProvider.get(), this.appConfigProvider.get(), this.inAppDataSourceProvider.get(), this.resourcesProvider.get(), this.analyticsTrackerProvider.get(), this.serviceManagerProvider.get(), this.newspaperDbAdapterProvider.get(), this.paymentDataDelegateProvider.get());
    }
}
