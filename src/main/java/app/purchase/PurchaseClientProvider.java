/*
 * Dagger factory that builds a new SubscriptionDataSource on each get call, using whatever
 * ServiceClient the injected provider supplies at that moment.
 */
package app.purchase;

import app.service.ServiceClient;

public final class PurchaseClientProvider implements dagger.internal.Factory {

    public final javax.inject.Provider<ServiceClient> requestHelperProvider;

    public PurchaseClientProvider(javax.inject.Provider<ServiceClient> provider) {
        this.requestHelperProvider = provider;
    }

    @Override
    public final Object get() {
        ServiceClient requestHelper = this.requestHelperProvider.get();
        return new SubscriptionDataSource(requestHelper);
    }
}
