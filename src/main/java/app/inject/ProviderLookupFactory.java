/*
 * Dagger factory that yields the ApiService interface, null-checking three things: the module, the
 * retrofit wrapper from the provider, and the service that createService returns.
 */
package app.inject;

import api.ApiService;

import app.di.PremiumSkuValidator;

import java.util.Objects;

import app.retrofit.OnlineServicesRetrofit;

import kotlin.jvm.internal.Intrinsics;

/**
 * Creates the ApiService from the shared OnlineServicesRetrofit, the same way ProviderFactory
 * creates DalraVanApi.
 */
public final class ProviderLookupFactory implements dagger.internal.Factory {
    public final PremiumSkuValidator module;
    public final javax.inject.Provider<OnlineServicesRetrofit> providerProvider;

    public ProviderLookupFactory(PremiumSkuValidator premiumSkuValidator, javax.inject.Provider<OnlineServicesRetrofit> provider) {
        this.module = premiumSkuValidator;
        this.providerProvider = provider;
    }

    @Override
    public final Object get() {
        PremiumSkuValidator premiumSkuValidator = this.module;
        // The wrapper is fetched from the provider on each get call.
        OnlineServicesRetrofit onlineServicesRetrofit = (OnlineServicesRetrofit) this.providerProvider.get();
        Objects.requireNonNull(premiumSkuValidator);
        Intrinsics.checkNotNullParameter(onlineServicesRetrofit, "provider");
        ApiService apiService = onlineServicesRetrofit.createService(ApiService.class);
        // If createService returns null, this throws NullPointerException with the provides
        // message instead of handing null on.
        Objects.requireNonNull(apiService, "Cannot return null from a non-@Nullable @Provides method");
        return apiService;
    }
}
