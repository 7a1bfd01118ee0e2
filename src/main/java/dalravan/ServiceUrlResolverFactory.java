/*
 * Dagger factory for ServiceUrlResolver: each get() call takes the current value from all three
 * providers and constructs a new resolver, so nothing is cached here and any scoping belongs to
 * the providers.
 */
package dalravan;

import api.dalravan.DalraVanApi;

import com.evsanor.dravino.android.core.ServiceManager;
import com.evsanor.dravino.android.core.ServiceReachability;

import dagger.internal.Factory;

public final class ServiceUrlResolverFactory implements Factory {
    public final javax.inject.Provider<DalraVanApi> dalraVanProvider;
    public final javax.inject.Provider<ServiceManager> serviceManagerProvider;
    public final javax.inject.Provider<ServiceReachability> serviceReachabilityProvider;

    public ServiceUrlResolverFactory(javax.inject.Provider<ServiceManager> serviceManagerProvider, javax.inject.Provider<ServiceReachability> serviceReachabilityProvider, javax.inject.Provider<DalraVanApi> dalraVanProvider) {
        this.serviceManagerProvider = serviceManagerProvider;
        this.serviceReachabilityProvider = serviceReachabilityProvider;
        this.dalraVanProvider = dalraVanProvider;
    }

    @Override
    public final Object get() {
        // Provider order differs from field order; the constructor takes the service manager, then
        // reachability, then the DalraVan API.
        return new ServiceUrlResolver(this.serviceManagerProvider.get(), this.serviceReachabilityProvider.get(), this.dalraVanProvider.get());
    }
}
