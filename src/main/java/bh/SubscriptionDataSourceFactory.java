/*
 * Dagger factory that, on each get(), takes a ServiceClient from its provider and wraps it in a
 * new SubscriptionDataSource; whether the client is shared is up to the provider.
 */
package bh;

import app.service.ServiceClient;
import dagger.internal.Factory;
import javax.inject.Provider;
import remote.SubscriptionDataSource;

/** Makes the SubscriptionDataSource over the app's ServiceClient. */
public final class SubscriptionDataSourceFactory implements Factory<SubscriptionDataSource> {
    public final Provider<ServiceClient> serviceClientProvider;

    public SubscriptionDataSourceFactory(Provider<ServiceClient> serviceClientProvider) {
        this.serviceClientProvider = serviceClientProvider;
    }

    @Override
    public SubscriptionDataSource get() {
        // A fresh data source on every call; nothing is cached here.
        return new SubscriptionDataSource(serviceClientProvider.get());
    }
}
