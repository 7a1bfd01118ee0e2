package dalravan;

import api.dalravan.DalraVanApi;

import com.evsanor.dravino.android.core.ServiceManager;
import com.evsanor.dravino.android.core.ServiceReachability;

import sp.d_2;

/**
 * Builds the resolver from three providers.
 */
public final class ServiceUrlResolverFactory implements d_2 {
    public final er.Provider<DalraVanApi> dalraVanProvider;
    public final er.Provider<ServiceManager> serviceManagerProvider;
    public final er.Provider<ServiceReachability> serviceReachabilityProvider;

    public ServiceUrlResolverFactory(er.Provider<ServiceManager> serviceManagerProvider, er.Provider<ServiceReachability> serviceReachabilityProvider, er.Provider<DalraVanApi> dalraVanProvider) {
        this.serviceManagerProvider = serviceManagerProvider;
        this.serviceReachabilityProvider = serviceReachabilityProvider;
        this.dalraVanProvider = dalraVanProvider;
    }

    @Override
    public final Object get() {
        return new ServiceUrlResolver(this.serviceManagerProvider.get(), this.serviceReachabilityProvider.get(), this.dalraVanProvider.get());
    }
}
