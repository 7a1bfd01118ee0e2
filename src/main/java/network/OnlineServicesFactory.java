/*
 * Dagger factory for the online services' Retrofit holder: get() resolves the context, device
 * identifier and Gson providers, in that order, and passes them to provide(), which builds a new
 * holder on every call.
 */
package network;

import android.content.Context;

import com.google.gson.Gson;

import app.config.DeviceIdentifier;
import app.di.Issue;
import app.retrofit.OnlineServicesRetrofit;
import dagger.internal.Factory;
import javax.inject.Provider;

/** The network module's binding of the online services' Retrofit holder. */
public final class OnlineServicesFactory implements Factory<OnlineServicesRetrofit> {
    public final Issue module;
    public final Provider<Context> contextProvider;
    public final Provider<DeviceIdentifier> deviceIdentifierProvider;
    public final Provider<Gson> gsonProvider;

    public OnlineServicesFactory(Issue module, Provider<Context> contextProvider, Provider<DeviceIdentifier> deviceIdentifierProvider,
                                 Provider<Gson> gsonProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
        this.deviceIdentifierProvider = deviceIdentifierProvider;
        this.gsonProvider = gsonProvider;
    }

    @Override
    public OnlineServicesRetrofit get() {
        // Nothing is cached here, so two get() calls yield two separate holders.
        return provide(module, contextProvider.get(), deviceIdentifierProvider.get(), gsonProvider.get());
    }

    /**
     * Static entry for callers that already hold the three values; the holder's constructor takes
     * them as identifier, context, Gson, not in this method's order.
     */
    public static OnlineServicesRetrofit provide(Issue module, Context context, DeviceIdentifier deviceIdentifier, Gson gson) {
        return new OnlineServicesRetrofit(deviceIdentifier, context, gson);
    }
}
