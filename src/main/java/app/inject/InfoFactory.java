package app.inject;

import android.content.Context;

import com.google.gson.Gson;

import app.di.PremiumSkuValidator;

import app.config.DeviceIdentifier;

import java.util.Objects;

import app.retrofit.OnlineServicesRetrofit;

import tr.j_2;

/**
 * Builds a new OnlineServicesRetrofit on every get() from the context, device identifier and Gson
 * providers.
 */
public final class InfoFactory implements sp.d_2 {
    public final er.a_2<Context> contextProvider;
    public final er.a_2<DeviceIdentifier> generalInfoProvider;
    public final er.a_2<Gson> gsonProvider;
    public final PremiumSkuValidator module;

    public InfoFactory(PremiumSkuValidator premiumSkuValidator, er.a_2<Context> provider, er.a_2<DeviceIdentifier> provider2, er.a_2<Gson> provider3) {
        this.module = premiumSkuValidator;
        this.contextProvider = provider;
        this.generalInfoProvider = provider2;
        this.gsonProvider = provider3;
    }

    @Override
    public final Object get() {
        PremiumSkuValidator premiumSkuValidator = this.module;
        // All three providers are resolved before the module is checked, so their side effects run
        // even when the module is null.
        Context context = this.contextProvider.get();
        DeviceIdentifier deviceIdentifier = this.generalInfoProvider.get();
        Gson gson = this.gsonProvider.get();
        Objects.requireNonNull(premiumSkuValidator);
        j_2.f(context, "context");
        j_2.f(deviceIdentifier, "generalInfo");
        j_2.f(gson, "gson");
        // The device identifier comes before the context here, unlike the field order.
        return new OnlineServicesRetrofit(deviceIdentifier, context, gson);
    }
}
