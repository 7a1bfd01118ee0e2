/*
 * Dagger factory for IssueSource: each get() reads five providers (app config, server config,
 * storage, authorization and service manager) and passes their values to a new IssueSource, so
 * nothing is cached between calls.
 */
package bo;

import com.evsanor.dravino.android.core.ServiceManager;

import app.auth.AuthorizationManager;
import app.config.AppConfig;
import app.service.ServerConfig;
import dagger.internal.Factory;
import javax.inject.Provider;
import ph.StorageManager;

/**
 * Builds a new IssueSource on each get(), reading every dependency from its provider then.
 */
public final class IssueCollection implements Factory<IssueSource> {
    /**
     * The providers are stored unresolved, so each dependency is fetched when get() runs, not when
     * the factory is built.
     */
    public final Provider<AppConfig> appConfigProvider;
    public final Provider<ServerConfig> serverConfigProvider;
    public final Provider<StorageManager> storageManagerProvider;
    public final Provider<AuthorizationManager> authorizationManagerProvider;
    public final Provider<ServiceManager> serviceManagerProvider;

    public IssueCollection(Provider<AppConfig> appConfigProvider, Provider<ServerConfig> serverConfigProvider,
                           Provider<StorageManager> storageManagerProvider, Provider<AuthorizationManager> authorizationManagerProvider,
                           Provider<ServiceManager> serviceManagerProvider) {
        this.appConfigProvider = appConfigProvider;
        this.serverConfigProvider = serverConfigProvider;
        this.storageManagerProvider = storageManagerProvider;
        this.authorizationManagerProvider = authorizationManagerProvider;
        this.serviceManagerProvider = serviceManagerProvider;
    }

    @Override
    public IssueSource get() {
        // The arguments follow the IssueSource constructor's order; all five types differ, so a
        // swapped pair would not compile.
        return new IssueSource(appConfigProvider.get(), serverConfigProvider.get(), storageManagerProvider.get(),
                authorizationManagerProvider.get(), serviceManagerProvider.get());
    }
}
