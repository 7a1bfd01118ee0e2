package entitlements;

import app.config.AppConfig;
import billing.BillingDataSource;
import cache.EntitlementCache;
import io.reactivex.Single;
import java.util.Set;
import parsing.NodeParser;
import wifi.WifiState;

/**
 * The user's purchase state: which products the store reports as bought. Each check asks the
 * store; when the store cannot answer, the last known answer is used, and before any answer the
 * user owns nothing.
 */
public final class EntitlementRepository {
    public final BillingDataSource billingDataSource;
    public final EntitlementCache cache;
    public final WifiState networkMonitor;
    public final NodeParser parser;
    public final AppConfig appConfig;

    public EntitlementRepository(BillingDataSource billingDataSource, EntitlementCache cache, WifiState networkMonitor,
                                 NodeParser parser, AppConfig appConfig) {
        this.billingDataSource = billingDataSource;
        this.cache = cache;
        this.networkMonitor = networkMonitor;
        this.parser = parser;
        this.appConfig = appConfig;
    }

    /** The product ids the user owns now. */
    public Single<Set<String>> entitledProducts() {
        return billingDataSource.purchases()
                .map(purchases -> {
                    Set<String> ids = parser.productIds(purchases);
                    cache.put(ids);
                    return ids;
                })
                .onErrorReturn(error -> cache.get());
    }

    /** True when the user owns the product. */
    public Single<Boolean> isEntitled(String productId) {
        return entitledProducts().map(ids -> ids.contains(productId));
    }
}
