/*
 * Dagger factory for ProviderViewModel. Each get() takes one value from every provider and passes
 * them, in constructor order, to a new view model. Nothing is cached, so each call builds a fresh
 * instance. Through the constructor, each call also flushes the analytics tracker again and reads
 * the subscription flag again.
 */
package app.authorization.collect;

import com.evsanor.dravino.android.core.ServiceManager;

import app.analytics3.CompositeAnalyticsTracker;
import app.auth.AuthorizationManager;
import app.config.AppConfig;
import app.config.DeviceIdentifier;
import dagger.internal.Factory;
import javax.inject.Provider;
import books.ClientConfigRepository;

public final class ProviderViewModelFactory implements Factory {
    /**
     * One provider per constructor argument, held from construction and read only inside get().
     */
    public final Provider<CompositeAnalyticsTracker> analyticsServiceProvider;

    public final Provider<AppConfig> appConfigurationProvider;

    public final Provider<DeviceIdentifier> generalInfoProvider;

    public final Provider<ServiceManager> serviceManagerProvider;

    public final Provider<AuthorizationManager> deviceAuthorizationManagerProvider;

    public final Provider<ClientConfigRepository> clientConfigRepositoryProvider;

    public ProviderViewModelFactory(Provider<CompositeAnalyticsTracker> analyticsServiceProvider, Provider<AppConfig> appConfigurationProvider, Provider<DeviceIdentifier> generalInfoProvider, Provider<ServiceManager> serviceManagerProvider, Provider<AuthorizationManager> deviceAuthorizationManagerProvider, Provider<ClientConfigRepository> clientConfigRepositoryProvider) {
        this.analyticsServiceProvider = analyticsServiceProvider;
        this.appConfigurationProvider = appConfigurationProvider;
        this.generalInfoProvider = generalInfoProvider;
        this.serviceManagerProvider = serviceManagerProvider;
        this.deviceAuthorizationManagerProvider = deviceAuthorizationManagerProvider;
        this.clientConfigRepositoryProvider = clientConfigRepositoryProvider;
    }

    @Override
    public final Object get() {
        // The view model's constructor null-checks every argument, so a provider that yields null
        // makes get() throw before any view model exists.
        CompositeAnalyticsTracker analyticsService = this.analyticsServiceProvider.get();
        AppConfig appConfiguration = this.appConfigurationProvider.get();
        DeviceIdentifier generalInfo = this.generalInfoProvider.get();
        ServiceManager serviceManager = this.serviceManagerProvider.get();
        AuthorizationManager deviceAuthorizationManager = this.deviceAuthorizationManagerProvider.get();
        ClientConfigRepository clientConfigRepository = this.clientConfigRepositoryProvider.get();
        return new ProviderViewModel(analyticsService, appConfiguration, generalInfo, serviceManager, deviceAuthorizationManager, clientConfigRepository);
    }
}
