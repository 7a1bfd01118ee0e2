package app.config;

import android.content.Context;

/**
 * Each get() builds a new AppSettings, which opens the preference files again and rereads the
 * stored values in its constructor.
 */
public final class AppSettingsFactory implements sp.d_2 {
    public final er.a_2<Context> contextProvider;
    public final er.a_2<AppConfig> configProvider;
    public final er.a_2<DeviceIdentifier> appDefaultsProvider;

    public AppSettingsFactory(er.a_2<Context> contextProvider, er.a_2<AppConfig> configProvider, er.a_2<DeviceIdentifier> appDefaultsProvider) {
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
