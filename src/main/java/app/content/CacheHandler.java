package app.content;

import com.evsanor.dravino.android.core.Service;
import com.evsanor.dravino.android.core.ServiceReachability;

import java.util.List;

import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Supplies the services that are reachable at the moment of each get(), best first.
 */
public final class CacheHandler implements Factory<List<Service>> {
    public final Provider<ServiceReachability> serviceReachabilityProvider;

    public CacheHandler(Provider<ServiceReachability> serviceReachabilityProvider) {
        this.serviceReachabilityProvider = serviceReachabilityProvider;
    }

    @Override
    public List<Service> get() {
        return this.serviceReachabilityProvider.get().getReachableServices(true);
    }
}
