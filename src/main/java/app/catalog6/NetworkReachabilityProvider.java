/*
 * Dagger factory that builds a new NetworkReachability on each get, reading AppConfig from its
 * provider at that moment.
 */
package app.catalog6;

import app.config.AppConfig;

public final class NetworkReachabilityProvider implements dagger.internal.Factory {
    public final javax.inject.Provider<AppConfig> configProvider;

    public NetworkReachabilityProvider(javax.inject.Provider<AppConfig> configProvider) {
        this.configProvider = configProvider;
    }

    @Override
    public final Object get() {
        AppConfig config = configProvider.get();
        return new NetworkReachability(config);
    }

}
