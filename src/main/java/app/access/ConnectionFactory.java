/*
 * Dagger factory that builds a ServiceReachability from a NetworkReachability and a
 * ServiceManager; get asks each provider for its value and creates a new ServiceReachability on
 * every call, keeping nothing between calls.
 */
package app.access;

import app.catalog6.NetworkReachability;
import com.evsanor.dravino.android.core.ServiceManager;
import com.evsanor.dravino.android.core.ServiceReachability;

public final class ConnectionFactory implements dagger.internal.Factory {

    public final javax.inject.Provider<NetworkReachability> reachabilityProvider;

    public final javax.inject.Provider<ServiceManager> coreProvider;

    public ConnectionFactory(javax.inject.Provider<NetworkReachability> reachabilityProvider, javax.inject.Provider<ServiceManager> coreProvider) {
        this.reachabilityProvider = reachabilityProvider;
        this.coreProvider = coreProvider;
    }

    @Override
    public final Object get() {
        NetworkReachability networkReachability = this.reachabilityProvider.get();
        ServiceManager serviceManager = this.coreProvider.get();
        // Nothing is stored, so two calls to get give two separate objects.
        ServiceReachability instance = new ServiceReachability(networkReachability, serviceManager);
        return instance;
    }
}
