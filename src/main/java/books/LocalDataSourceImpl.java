/*
 * Dagger factory for LocalDataSource: the constructor only stores four providers, and nothing is
 * resolved until get(), which reads each provider once per call in constructor-argument order.
 */
package books;

import ah.LocalConfigSource;
import app.config.ClientInfo;

import com.evsanor.dravino.android.core.ServiceManager;
import com.evsanor.dravino.android.core.ServiceReachability;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds a LocalDataSource from the injector's providers; each get() builds a new one.
 */
public final class LocalDataSourceImpl implements Factory<LocalDataSource> {
    public final Provider<ClientInfo> clientInfoProvider;
    public final Provider<LocalConfigSource> configSourceProvider;
    public final Provider<ServiceManager> servicesProvider;
    public final Provider<ServiceReachability> reachabilityProvider;

    public LocalDataSourceImpl(Provider<ClientInfo> clientInfoProvider, Provider<LocalConfigSource> configSourceProvider,
            Provider<ServiceManager> servicesProvider, Provider<ServiceReachability> reachabilityProvider) {
        this.clientInfoProvider = clientInfoProvider;
        this.configSourceProvider = configSourceProvider;
        this.servicesProvider = servicesProvider;
        this.reachabilityProvider = reachabilityProvider;
    }

    @Override
    public LocalDataSource get() {
        // Whether the four parts are shared between LocalDataSources depends on how the providers
        // are scoped, because this factory adds no caching.
        return new LocalDataSource(clientInfoProvider.get(), configSourceProvider.get(), servicesProvider.get(),
                reachabilityProvider.get());
    }
}
