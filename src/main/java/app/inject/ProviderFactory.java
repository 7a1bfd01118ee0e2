package app.inject;

import app.analytics3.CompositeAnalyticsTracker;

import app.banner.BannerHost;

import app.analytics.CatalogViewModel;

import api.dalravan.DalraVanApi;

import app.di.PremiumSkuValidator;

import java.util.Objects;

import app.retrofit.OnlineServicesRetrofit;

import tr.j_2;

/**
 * Builds one of two products; classId picks the branch in get(). Any classId other than 0 takes
 * the CatalogViewModel branch.
 */
public final class ProviderFactory implements sp.d_2 {
    public final int classId;
    public final Object dependency;
    public final er.a_2 provider;

    public ProviderFactory(PremiumSkuValidator premiumSkuValidator, er.a_2 provider) {
        this.classId = 0;
        this.dependency = premiumSkuValidator;
        this.provider = provider;
    }

    /**
     * The second provider lands in dependency, which the default branch of get() casts back to
     * er.a_2.
     */
    public ProviderFactory(er.a_2 provider, er.a_2 provider2) {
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
                // A null module fails here with NullPointerException, after the Retrofit provider
                // has already been resolved.
                Objects.requireNonNull(premiumSkuValidator);
                j_2.f(onlineServicesRetrofit, "provider");
                DalraVanApi dalraVanApi = onlineServicesRetrofit.createService(DalraVanApi.class);
                Objects.requireNonNull(dalraVanApi, "Cannot return null from a non-@Nullable @Provides method");
                return dalraVanApi;
            default:
                CompositeAnalyticsTracker compositeAnalyticsTracker = (CompositeAnalyticsTracker) this.provider.get();
                // dependency holds a provider, so the BannerHost is fetched on every get().
                BannerHost bannerHost = (BannerHost) ((er.a_2) this.dependency).get();
                return new CatalogViewModel(compositeAnalyticsTracker, bannerHost);
        }
    }
}
