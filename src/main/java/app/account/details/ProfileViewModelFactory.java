/*
 * Dagger factory for ProfileViewModel. Four dependencies come in as constructor providers. The
 * auth URL use case comes instead from the shared AuthSessionProvider instance, which is cast to a
 * provider of that type. Each get() call asks every provider again and builds a new
 * ProfileViewModel, so no view model is cached here.
 */
package app.account.details;

import app.analytics3.CompositeAnalyticsTracker;
import app.auth.AuthorizationManager;
import app.authlink.AuthSessionProvider;
import app.authlink.GetAuthUrlUseCase;
import app.config.AppConfig;
import books.ClientConfigRepository;

public final class ProfileViewModelFactory implements dagger.internal.Factory {
    public final javax.inject.Provider<AuthorizationManager> deviceAuthorizationManagerProvider;
    public final javax.inject.Provider<AppConfig> appConfigurationProvider;
    public final javax.inject.Provider<CompositeAnalyticsTracker> analyticsTrackerProvider;
    public final javax.inject.Provider<GetAuthUrlUseCase> getAuthUrlUseCaseProvider;
    public final javax.inject.Provider<ClientConfigRepository> clientConfigRepositoryProvider;

    public ProfileViewModelFactory(javax.inject.Provider deviceAuthorizationManagerProvider,
                                   javax.inject.Provider appConfigurationProvider,
                                   javax.inject.Provider analyticsTrackerProvider,
                                   javax.inject.Provider clientConfigRepositoryProvider) {
        AuthSessionProvider authSessionProvider = AuthSessionProvider.InstanceHolder.INSTANCE;
        this.deviceAuthorizationManagerProvider = deviceAuthorizationManagerProvider;
        this.appConfigurationProvider = appConfigurationProvider;
        this.analyticsTrackerProvider = analyticsTrackerProvider;
        // The cast is unchecked, so the GetAuthUrlUseCase type is checked only when get() assigns
        // the provider's result.
        this.getAuthUrlUseCaseProvider = (javax.inject.Provider<GetAuthUrlUseCase>) (javax.inject.Provider) authSessionProvider;
        this.clientConfigRepositoryProvider = clientConfigRepositoryProvider;
    }

    @Override
    public final Object get() {
        // Dependencies are requested in constructor order; any exception thrown by a provider here
        // stops the view model from being built.
        AuthorizationManager deviceAuthorizationManager = deviceAuthorizationManagerProvider.get();
        AppConfig appConfiguration = appConfigurationProvider.get();
        CompositeAnalyticsTracker analyticsTracker = analyticsTrackerProvider.get();
        GetAuthUrlUseCase getAuthUrlUseCase = getAuthUrlUseCaseProvider.get();
        ClientConfigRepository clientConfigRepository = clientConfigRepositoryProvider.get();
        return new ProfileViewModel(deviceAuthorizationManager, appConfiguration, analyticsTracker, getAuthUrlUseCase, clientConfigRepository);
    }
}
