package app.catalog6;

import app.config.AppConfig;

/**
 * Builds a new NetworkReachability on every get, reading the config at that moment.
 */
public final class NetworkReachabilityProvider implements sp.d_2 {
    public final er.a_2<AppConfig> configProvider;

    public NetworkReachabilityProvider(er.a_2<AppConfig> configProvider) {
        this.configProvider = configProvider;
    }

    @Override
    public final Object get() {
        AppConfig config = configProvider.get();
        return new NetworkReachability(config);
    }

}
