package app.access;

import android.content.Context;

import app.config.AppConfig;
import app.config.AppSettings;
import app.config.DeviceIdentifier;

public final class ServiceFactory implements sp.d_2 {

    public final er.a_2<Context> contextProvider;

    public final er.a_2<AppSettings> appSettingsProvider;

    public final er.a_2<DeviceIdentifier> settingsProvider;

    public final er.a_2<AppConfig> accountProvider;

    public ServiceFactory(er.a_2<Context> contextProvider, er.a_2<AppSettings> appSettingsProvider, er.a_2<DeviceIdentifier> settingsProvider, er.a_2<AppConfig> accountProvider) {
        this.contextProvider = contextProvider;
        this.appSettingsProvider = appSettingsProvider;
        this.settingsProvider = settingsProvider;
        this.accountProvider = accountProvider;
    }

    /**
     * Every call builds a new DatabaseHelper from fresh provider reads; this factory keeps no
     * instance between calls.
     */
    @Override
    public final Object get() {
        Context context = this.contextProvider.get();
        AppSettings appSettings = this.appSettingsProvider.get();
        DeviceIdentifier deviceIdentifier = this.settingsProvider.get();
        AppConfig appConfig = this.accountProvider.get();
        DatabaseHelper instance = new DatabaseHelper(context, appSettings, deviceIdentifier, appConfig);
        return instance;
    }
}
