/*
 * A Dagger factory that builds a new AuthorizationManager from four providers on every get call,
 * asking each provider once per call and keeping no instance.
 */
package app.auth;

import app.config.AppSettings;
import app.config.DeviceIdentifier;
import account.migration.MigrationContext;
import com.evsanor.dravino.android.core.ServiceManager;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class AuthorizationManagerFactory implements Factory {
    public final Provider<AppSettings> settingsProvider;
    public final Provider<DeviceIdentifier> configProvider;
    public final Provider<ServiceManager> serviceCacheProvider;
    public final Provider<MigrationContext> sessionProvider;

    public AuthorizationManagerFactory(Provider<AppSettings> settingsProvider, Provider<DeviceIdentifier> configProvider, Provider<ServiceManager> serviceCacheProvider, Provider<MigrationContext> sessionProvider) {
        this.settingsProvider = settingsProvider;
        this.configProvider = configProvider;
        this.serviceCacheProvider = serviceCacheProvider;
        this.sessionProvider = sessionProvider;
    }

    @Override
    public final Object get() {
        // The provider values go in constructor order: settings, device identifier, service cache,
        // migration session.
        return new AuthorizationManager(
                this.settingsProvider.get(),
                this.configProvider.get(),
                this.serviceCacheProvider.get(),
                this.sessionProvider.get()
        );
    }
}
