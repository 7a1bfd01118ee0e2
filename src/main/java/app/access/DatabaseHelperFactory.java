package app.access;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

import app.config.AppConfig;
import app.config.AppSettings;

/**
 * Builds the DatabaseHelper. The settings, device and configuration providers are taken so that
 * the configuration is in place (AppConfig.databaseName names the file) before the database opens.
 */
public final class DatabaseHelperFactory implements Factory<DatabaseHelper> {
    public final Provider<Context> contextProvider;
    public final Provider<AppSettings> settingsProvider;
    public final Provider<?> deviceProvider;
    public final Provider<AppConfig> appConfigProvider;

    public DatabaseHelperFactory(Provider<Context> contextProvider, Provider<AppSettings> settingsProvider,
                                 Provider<?> deviceProvider, Provider<AppConfig> appConfigProvider) {
        this.contextProvider = contextProvider;
        this.settingsProvider = settingsProvider;
        this.deviceProvider = deviceProvider;
        this.appConfigProvider = appConfigProvider;
    }

    @Override
    public DatabaseHelper get() {
        appConfigProvider.get();
        return new DatabaseHelper(contextProvider.get());
    }
}
