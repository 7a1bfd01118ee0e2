package billing;

import app.billing.BillingService;
import dagger.internal.Factory;
import javax.inject.Provider;

/** Builds a new BillingDataSource over the store client on each get(). */
public final class BillingDataSourceFactory implements Factory<BillingDataSource> {
    public final Provider<BillingService> storeClientProvider;

    public BillingDataSourceFactory(Provider<BillingService> storeClientProvider) {
        this.storeClientProvider = storeClientProvider;
    }

    @Override
    public BillingDataSource get() {
        return new BillingDataSource(storeClientProvider.get());
    }
}
