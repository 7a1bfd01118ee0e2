package app.authorization.collect;

import com.evsanor.dravino.android.core.ServiceManager;

import app.analytics3.CompositeAnalyticsTracker;
import app.auth.AuthorizationManager;
import app.config.AppConfig;
import app.config.DeviceIdentifier;
import app.inject.factory.InstanceFactory;
import app.inject.provider.InstanceProvider;
import books.ClientConfigRepository;

/**
 * Builds a new ProviderViewModel on each get(). Each dependency is fetched from its provider at
 * that moment; nothing is cached here.
 */
public final class ProviderViewModelFactory implements InstanceFactory {
    public final InstanceProvider<CompositeAnalyticsTracker> analyticsServiceProvider;

    public final InstanceProvider<AppConfig> appConfigurationProvider;

    public final InstanceProvider<DeviceIdentifier> generalInfoProvider;

    public final InstanceProvider<ServiceManager> serviceManagerProvider;

    public final InstanceProvider<AuthorizationManager> deviceAuthorizationManagerProvider;

    public final InstanceProvider<ClientConfigRepository> clientConfigRepositoryProvider;

    public ProviderViewModelFactory(InstanceProvider<CompositeAnalyticsTracker> analyticsServiceProvider, InstanceProvider<AppConfig> appConfigurationProvider, InstanceProvider<DeviceIdentifier> generalInfoProvider, InstanceProvider<ServiceManager> serviceManagerProvider, InstanceProvider<AuthorizationManager> deviceAuthorizationManagerProvider, InstanceProvider<ClientConfigRepository> clientConfigRepositoryProvider) {
        this.analyticsServiceProvider = analyticsServiceProvider;
        this.appConfigurationProvider = appConfigurationProvider;
        this.generalInfoProvider = generalInfoProvider;
        this.serviceManagerProvider = serviceManagerProvider;
        this.deviceAuthorizationManagerProvider = deviceAuthorizationManagerProvider;
        this.clientConfigRepositoryProvider = clientConfigRepositoryProvider;
    }

    @Override
    public final Object get() {
        // Dependencies are read in constructor order. The view model constructor throws on any
        // null among them.
        CompositeAnalyticsTracker analyticsService = this.analyticsServiceProvider.get();
        AppConfig appConfiguration = this.appConfigurationProvider.get();
        DeviceIdentifier generalInfo = this.generalInfoProvider.get();
        ServiceManager serviceManager = this.serviceManagerProvider.get();
        AuthorizationManager deviceAuthorizationManager = this.deviceAuthorizationManagerProvider.get();
        ClientConfigRepository clientConfigRepository = this.clientConfigRepositoryProvider.get();
        // The analytics events of the tracker are flushed while this view model is being built.
        return new ProviderViewModel(analyticsService, appConfiguration, generalInfo, serviceManager, deviceAuthorizationManager, clientConfigRepository);
    }
}
