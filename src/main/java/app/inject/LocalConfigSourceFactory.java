package app.inject;

import ah.LocalConfigSource;
import app.di.PremiumSkuValidator;
import app.retrofit.OnlineServicesRetrofit;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Makes the local configuration source. It is backed by the online-services Retrofit (the local
 * config store); the source itself carries no state yet, so the store is not read here.
 */
public final class LocalConfigSourceFactory implements Factory<LocalConfigSource> {
    public final PremiumSkuValidator module;
    public final Provider<OnlineServicesRetrofit> storeProvider;

    public LocalConfigSourceFactory(PremiumSkuValidator module, Provider<OnlineServicesRetrofit> storeProvider) {
        this.module = module;
        this.storeProvider = storeProvider;
    }

    @Override
    public LocalConfigSource get() {
        return new LocalConfigSource();
    }
}
