/*
 * Dagger factory for the DalraVan API: get() pulls the online services' Retrofit holder from its
 * provider and has it create the API implementation.
 */
package network;

import api.dalravan.DalraVanApi;
import app.di.Issue;
import app.retrofit.OnlineServicesRetrofit;
import dagger.internal.Factory;
import javax.inject.Provider;

/** The network module's binding of the co-branding (DalraVan) API, made by the online services' Retrofit. */
public final class CoBrandingApiFactory implements Factory<DalraVanApi> {
    public final Issue module;
    public final Provider<OnlineServicesRetrofit> retrofitProvider;

    public CoBrandingApiFactory(Issue module, Provider<OnlineServicesRetrofit> retrofitProvider) {
        this.module = module;
        this.retrofitProvider = retrofitProvider;
    }

    @Override
    public DalraVanApi get() {
        // The provider is resolved on each get(), not at construction, so whether the holder is
        // shared depends on how that provider is bound.
        return provide(module, retrofitProvider.get());
    }

    public static DalraVanApi provide(Issue module, OnlineServicesRetrofit retrofit) {
        return retrofit.createService(DalraVanApi.class);
    }
}
