package app.catalog6;

import app.config.AppConfig;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Supplies the NetworkReachability from the app configuration provider. A new instance is built
 * on each call; CoreComponentImpl and BooksComponent each wrap this factory in DoubleCheck so that
 * each keeps one.
 */
public final class NetworkReachabilityFactory implements Factory<NetworkReachability> {

    public final Provider<AppConfig> appConfig;

    public NetworkReachabilityFactory(Provider<AppConfig> appConfig) {
        this.appConfig = appConfig;
    }

    @Override
    public final NetworkReachability get() {
        return new NetworkReachability(appConfig.get());
    }
}
