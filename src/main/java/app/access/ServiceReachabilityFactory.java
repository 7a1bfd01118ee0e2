/*
 * Supplies ServiceReachability objects through Dagger's Factory interface. Each get reads both
 * providers and builds a fresh instance, so this class keeps nothing between calls.
 */
package app.access;

import com.evsanor.dravino.android.core.ServiceManager;
import com.evsanor.dravino.android.core.ServiceReachability;

import app.catalog6.NetworkReachability;
import dagger.internal.Factory;
import javax.inject.Provider;

/** Makes the ServiceReachability from the network reachability and the service manager. */
public final class ServiceReachabilityFactory implements Factory<ServiceReachability> {
    public final Provider<NetworkReachability> networkReachabilityProvider;
    public final Provider<ServiceManager> serviceManagerProvider;

    public ServiceReachabilityFactory(Provider<NetworkReachability> networkReachabilityProvider,
                                      Provider<ServiceManager> serviceManagerProvider) {
        this.networkReachabilityProvider = networkReachabilityProvider;
        this.serviceManagerProvider = serviceManagerProvider;
    }

    @Override
    public ServiceReachability get() {
        // The network reachability is read before the service manager, matching the order of the
        // ServiceReachability constructor's arguments.
        return new ServiceReachability(networkReachabilityProvider.get(), serviceManagerProvider.get());
    }
}
