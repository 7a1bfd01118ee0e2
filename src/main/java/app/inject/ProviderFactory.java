/*
 * Dagger factory with two provisions chosen by classId, which depends on the constructor used. The
 * module-and-provider constructor sets 0 and creates DalraVanApi from the OnlineServicesRetrofit
 * its provider yields. The two-provider constructor sets 1 and builds a CatalogViewModel from a
 * CompositeAnalyticsTracker and a BannerHost. Both read their providers afresh on every get.
 */
package app.inject;

import app.analytics3.CompositeAnalyticsTracker;

import app.banner.BannerHost;

import app.analytics.CatalogViewModel;

import api.dalravan.DalraVanApi;

import app.di.PremiumSkuValidator;

import java.util.Objects;

import app.retrofit.OnlineServicesRetrofit;

import kotlin.jvm.internal.Intrinsics;

public final class ProviderFactory implements dagger.internal.Factory {
    public final int classId;
    public final Object dependency;
    public final javax.inject.Provider provider;

    public ProviderFactory(PremiumSkuValidator premiumSkuValidator, javax.inject.Provider provider) {
        this.classId = 0;
        this.dependency = premiumSkuValidator;
        this.provider = provider;
    }

    /**
     * The second provider lands in dependency, which the default branch of get() casts back to
     * javax.inject.Provider.
     */
    public ProviderFactory(javax.inject.Provider provider, javax.inject.Provider provider2) {
        this.classId = 1;
        this.provider = provider;
        this.dependency = provider2;
    }

    @Override
    public final Object get() {
        switch (this.classId) {
            case 0:
                PremiumSkuValidator premiumSkuValidator = (PremiumSkuValidator) this.dependency;
                OnlineServicesRetrofit onlineServicesRetrofit = (OnlineServicesRetrofit) this.provider.get();
                Objects.requireNonNull(premiumSkuValidator);
                Intrinsics.checkNotNullParameter(onlineServicesRetrofit, "provider");
                DalraVanApi dalraVanApi = onlineServicesRetrofit.createService(DalraVanApi.class);
                // A null service from createService throws NullPointerException with the provides
                // message, so null never reaches the graph.
                Objects.requireNonNull(dalraVanApi, "Cannot return null from a non-@Nullable @Provides method");
                return dalraVanApi;
            default:
                // The tracker comes from provider and the banner host from dependency, in the same
                // order as the constructor's first and second arguments.
                CompositeAnalyticsTracker compositeAnalyticsTracker = (CompositeAnalyticsTracker) this.provider.get();
                BannerHost bannerHost = (BannerHost) ((javax.inject.Provider) this.dependency).get();
                return new CatalogViewModel(compositeAnalyticsTracker, bannerHost);
        }
    }
}
