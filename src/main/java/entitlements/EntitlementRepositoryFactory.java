/*
 * A Dagger factory for EntitlementRepository. create and the constructor only store the five
 * providers and resolve none of them. Every get() asks all five for a value, so whether
 * repositories share a cache or billing source depends only on how those providers are scoped.
 */
package entitlements;

import app.config.AppConfig;
import billing.BillingDataSource;
import cache.EntitlementCache;
import dagger.internal.Factory;
import javax.inject.Provider;
import parsing.NodeParser;
import wifi.WifiState;

/** Builds a new EntitlementRepository on each get(), reading every dependency from its provider then. */
public final class EntitlementRepositoryFactory implements Factory<EntitlementRepository> {
    /**
     * Providers are kept instead of instances, so nothing is made before the first get() and later
     * calls can see new values.
     */
    public final Provider<BillingDataSource> billingDataSourceProvider;
    public final Provider<EntitlementCache> cacheProvider;
    public final Provider<WifiState> networkMonitorProvider;
    public final Provider<NodeParser> parserProvider;
    public final Provider<AppConfig> appConfigProvider;

    public EntitlementRepositoryFactory(Provider<BillingDataSource> billingDataSourceProvider, Provider<EntitlementCache> cacheProvider,
                                        Provider<WifiState> networkMonitorProvider, Provider<NodeParser> parserProvider,
                                        Provider<AppConfig> appConfigProvider) {
        this.billingDataSourceProvider = billingDataSourceProvider;
        this.cacheProvider = cacheProvider;
        this.networkMonitorProvider = networkMonitorProvider;
        this.parserProvider = parserProvider;
        this.appConfigProvider = appConfigProvider;
    }

    /**
     * A static shortcut that does exactly what the constructor does.
     */
    public static EntitlementRepositoryFactory create(Provider<BillingDataSource> billingDataSourceProvider, Provider<EntitlementCache> cacheProvider,
                                                      Provider<WifiState> networkMonitorProvider, Provider<NodeParser> parserProvider,
                                                      Provider<AppConfig> appConfigProvider) {
        return new EntitlementRepositoryFactory(billingDataSourceProvider, cacheProvider, networkMonitorProvider, parserProvider, appConfigProvider);
    }

    @Override
    public EntitlementRepository get() {
        // The arguments must follow the order of the EntitlementRepository constructor: billing
        // source, cache, network state, parser, config.
        return new EntitlementRepository(billingDataSourceProvider.get(), cacheProvider.get(), networkMonitorProvider.get(),
                parserProvider.get(), appConfigProvider.get());
    }
}
