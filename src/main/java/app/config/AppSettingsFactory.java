/*
 * Dagger factory that builds a new AppSettings on every get from the three providers, with no
 * caching here. Each instance reads its preferences again in its constructor, so a single shared
 * instance depends on the binding's scope.
 */
package app.config;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AppSettingsFactory implements Factory {
    public final Provider<Context> contextProvider;
    public final Provider<AppConfig> configProvider;
    public final Provider<DeviceIdentifier> appDefaultsProvider;

    public AppSettingsFactory(Provider<Context> contextProvider, Provider<AppConfig> configProvider, Provider<DeviceIdentifier> appDefaultsProvider) {
        this.contextProvider = contextProvider;
        this.configProvider = configProvider;
        this.appDefaultsProvider = appDefaultsProvider;
    }

    @Override
    public final Object get() {
        Context context = contextProvider.get();
        AppConfig config = configProvider.get();
        DeviceIdentifier appDefaults = appDefaultsProvider.get();
        return new AppSettings(context, config, appDefaults);
    }
}
