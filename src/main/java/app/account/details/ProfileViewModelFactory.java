package app.account.details;

import app.analytics3.CompositeAnalyticsTracker;
import app.auth.AuthorizationManager;
import app.authlink.AuthSessionProvider;
import app.authlink.GetAuthUrlUseCase;
import app.config.AppConfig;
import books.ClientConfigRepository;

public final class ProfileViewModelFactory implements sp.d_2 {
    public final er.a_2<AuthorizationManager> deviceAuthorizationManagerProvider;
    public final er.a_2<AppConfig> appConfigurationProvider;
    public final er.a_2<CompositeAnalyticsTracker> analyticsTrackerProvider;
    public final er.a_2<GetAuthUrlUseCase> getAuthUrlUseCaseProvider;
    public final er.a_2<ClientConfigRepository> clientConfigRepositoryProvider;

    /**
     * Takes only four providers. The GetAuthUrlUseCase provider is always
     * AuthSessionProvider.InstanceHolder.INSTANCE, via an unchecked cast. A wrong type therefore
     * surfaces only in get(), as a ClassCastException at the assignment.
     */
    public ProfileViewModelFactory(er.a_2 deviceAuthorizationManagerProvider,
                                   er.a_2 appConfigurationProvider,
                                   er.a_2 analyticsTrackerProvider,
                                   er.a_2 clientConfigRepositoryProvider) {
        AuthSessionProvider.InstanceHolder authSessionProvider = AuthSessionProvider.InstanceHolder.INSTANCE;
        this.deviceAuthorizationManagerProvider = deviceAuthorizationManagerProvider;
        this.appConfigurationProvider = appConfigurationProvider;
        this.analyticsTrackerProvider = analyticsTrackerProvider;
        this.getAuthUrlUseCaseProvider = (er.a_2<GetAuthUrlUseCase>) (er.a_2) authSessionProvider;
        this.clientConfigRepositoryProvider = clientConfigRepositoryProvider;
    }

    @Override
    public final Object get() {
        AuthorizationManager deviceAuthorizationManager = deviceAuthorizationManagerProvider.get();
        AppConfig appConfiguration = appConfigurationProvider.get();
        CompositeAnalyticsTracker analyticsTracker = analyticsTrackerProvider.get();
        GetAuthUrlUseCase getAuthUrlUseCase = getAuthUrlUseCaseProvider.get();
        ClientConfigRepository clientConfigRepository = clientConfigRepositoryProvider.get();
        return new ProfileViewModel(deviceAuthorizationManager, appConfiguration, analyticsTracker, getAuthUrlUseCase, clientConfigRepository);
    }
}
