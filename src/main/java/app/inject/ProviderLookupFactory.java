package app.inject;

import api.ApiService;

import app.di.PremiumSkuValidator;

import java.util.Objects;

import app.retrofit.OnlineServicesRetrofit;

import tr.j_2;

/**
 * Creates the ApiService from the shared OnlineServicesRetrofit, the same way ProviderFactory
 * creates DalraVanApi.
 */
public final class ProviderLookupFactory implements sp.d_2 {
    public final PremiumSkuValidator module;
    public final er.a_2<OnlineServicesRetrofit> providerProvider;

    public ProviderLookupFactory(PremiumSkuValidator premiumSkuValidator, er.a_2<OnlineServicesRetrofit> provider) {
        this.module = premiumSkuValidator;
        this.providerProvider = provider;
    }

    @Override
    public final Object get() {
        PremiumSkuValidator premiumSkuValidator = this.module;
        OnlineServicesRetrofit onlineServicesRetrofit = (OnlineServicesRetrofit) this.providerProvider.get();
        Objects.requireNonNull(premiumSkuValidator);
        j_2.f(onlineServicesRetrofit, "provider");
        ApiService apiService = onlineServicesRetrofit.createService(ApiService.class);
        // A null service fails here with the stated message instead of being handed to callers.
        Objects.requireNonNull(apiService, "Cannot return null from a non-@Nullable @Provides method");
        return apiService;
    }
}
