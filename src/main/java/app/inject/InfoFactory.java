/*
 * Dagger factory that builds an OnlineServicesRetrofit from a context, a DeviceIdentifier and a
 * Gson, each fetched from its own provider on every get call; the module object is null-checked
 * but is not passed to the result.
 */
package app.inject;

import android.content.Context;

import com.google.gson.Gson;

import app.di.PremiumSkuValidator;

import app.config.DeviceIdentifier;

import java.util.Objects;

import app.retrofit.OnlineServicesRetrofit;

import kotlin.jvm.internal.Intrinsics;

public final class InfoFactory implements dagger.internal.Factory {
    public final javax.inject.Provider<Context> contextProvider;
    public final javax.inject.Provider<DeviceIdentifier> generalInfoProvider;
    public final javax.inject.Provider<Gson> gsonProvider;
    public final PremiumSkuValidator module;

    public InfoFactory(PremiumSkuValidator premiumSkuValidator, javax.inject.Provider<Context> provider, javax.inject.Provider<DeviceIdentifier> provider2, javax.inject.Provider<Gson> provider3) {
        this.module = premiumSkuValidator;
        this.contextProvider = provider;
        this.generalInfoProvider = provider2;
        this.gsonProvider = provider3;
    }

    @Override
    public final Object get() {
        PremiumSkuValidator premiumSkuValidator = this.module;
        // All three providers are called before any null check, so a provider that throws fails
        // the call before the checks run.
        Context context = this.contextProvider.get();
        DeviceIdentifier deviceIdentifier = this.generalInfoProvider.get();
        Gson gson = this.gsonProvider.get();
        Objects.requireNonNull(premiumSkuValidator);
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(deviceIdentifier, "generalInfo");
        Intrinsics.checkNotNullParameter(gson, "gson");
        // The arguments go in a different order from the fields: device identifier first, then
        // context, then Gson.
        return new OnlineServicesRetrofit(deviceIdentifier, context, gson);
    }
}
