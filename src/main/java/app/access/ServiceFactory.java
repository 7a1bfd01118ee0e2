/*
 * Dagger factory that supplies the DatabaseHelper, the type CoreFactory's hostProvider asks for.
 * get queries all four providers in field order and then constructs a new DatabaseHelper from the
 * context on every call, so this factory shares no helper between calls.
 */
package app.access;

import android.content.Context;

import app.config.AppConfig;
import app.config.AppSettings;
import app.config.DeviceIdentifier;

public final class ServiceFactory implements dagger.internal.Factory {

    public final javax.inject.Provider<Context> contextProvider;

    public final javax.inject.Provider<AppSettings> appSettingsProvider;

    public final javax.inject.Provider<DeviceIdentifier> settingsProvider;

    public final javax.inject.Provider<AppConfig> accountProvider;

    public ServiceFactory(javax.inject.Provider<Context> contextProvider, javax.inject.Provider<AppSettings> appSettingsProvider, javax.inject.Provider<DeviceIdentifier> settingsProvider, javax.inject.Provider<AppConfig> accountProvider) {
        this.contextProvider = contextProvider;
        this.appSettingsProvider = appSettingsProvider;
        this.settingsProvider = settingsProvider;
        this.accountProvider = accountProvider;
    }

    @Override
    public final Object get() {
        Context context = this.contextProvider.get();
        AppSettings appSettings = this.appSettingsProvider.get();
        DeviceIdentifier deviceIdentifier = this.settingsProvider.get();
        AppConfig appConfig = this.accountProvider.get();
        // The settings, device and configuration are read first so that the configuration
        // (AppConfig.databaseName names the file) is in place before the database opens.
        DatabaseHelper instance = new DatabaseHelper(context);
        return instance;
    }
}
