/*
 * Builds the page controller for dependency injection. Each get() call resolves its providers at
 * that moment and returns a new AppNavigator, so nothing is cached here. The navigator reads the
 * AppConfig once and shares that one instance with the screen factory it is given.
 */
package app.di3;

import android.content.Context;

import com.evsanor.dravino.android.core.ServiceManager;
import com.evsanor.dravino.android.core.ServiceReachability;

import app.config.AppConfig;
import app.menu.AppNavigator;
import app.menu.AppScreenFactory;
import books.ClientConfigRepository;
import c9.AppModule;
import dagger.internal.Factory;
import javax.inject.Provider;
import navigation.PageController;

/**
 * Makes the app's page controller: an AppNavigator whose screens come from an AppScreenFactory
 * over the configuration and the client config repository. The catalog repository provider is
 * kept for the navigator's collaborators but not read here.
 */
public final class PageControllerFactory implements Factory<PageController> {
    public final AppModule module;
    public final Provider<Context> contextProvider;
    public final Provider<AppConfig> appConfigProvider;
    public final Provider<ServiceManager> serviceManagerProvider;
    public final Provider catalogRepositoryProvider;
    public final Provider<ServiceReachability> serviceReachabilityProvider;
    /**
     * Resolved anew on each get() call and passed only to the AppScreenFactory, never to the
     * navigator itself.
     */
    public final Provider<ClientConfigRepository> clientConfigRepositoryProvider;

    public PageControllerFactory(AppModule module, Provider<Context> contextProvider, Provider<AppConfig> appConfigProvider,
                                 Provider<ServiceManager> serviceManagerProvider, Provider catalogRepositoryProvider,
                                 Provider<ServiceReachability> serviceReachabilityProvider,
                                 Provider<ClientConfigRepository> clientConfigRepositoryProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
        this.appConfigProvider = appConfigProvider;
        this.serviceManagerProvider = serviceManagerProvider;
        this.catalogRepositoryProvider = catalogRepositoryProvider;
        this.serviceReachabilityProvider = serviceReachabilityProvider;
        this.clientConfigRepositoryProvider = clientConfigRepositoryProvider;
    }

    @Override
    public PageController get() {
        // Read once so that the navigator and the screen factory get the same configuration
        // object, even if the provider would return a fresh one per call.
        AppConfig appConfig = appConfigProvider.get();
        // Java evaluates the arguments left to right: context, service manager, reachability, then
        // client config. A provider that throws ends get() before any navigator is built.
        return new AppNavigator(contextProvider.get(), appConfig, serviceManagerProvider.get(),
                serviceReachabilityProvider.get(), new AppScreenFactory(appConfig, clientConfigRepositoryProvider.get()));
    }
}
