package app.accounts.settings;

import app.analytics3.CompositeAnalyticsTracker;

import app.auth.AuthorizationManager;

import app.catalog6.TrialEligibilityClient;

import books.ClientConfigRepository;

import com.evsanor.dravino.android.core.ServiceReachability;

/**
 * Builds a new AccountsViewModel on each get call and takes every dependency from its own provider
 * at that moment.
 */
public final class AccountsViewModelFactory implements sp.d_2 {
    public final er.a_2<ServiceReachability> serviceReachabilityProvider;
    public final er.a_2<TrialEligibilityClient> trialEligibilityProvider;
    public final er.a_2<CompositeAnalyticsTracker> analyticsTrackerProvider;
    public final er.a_2<AuthorizationManager> deviceAuthorizationProvider;
    public final er.a_2<ClientConfigRepository> socialSignInProvider;

    public AccountsViewModelFactory(er.a_2<ServiceReachability> serviceReachabilityProvider, er.a_2<TrialEligibilityClient> trialEligibilityProvider, er.a_2<CompositeAnalyticsTracker> analyticsTrackerProvider, er.a_2<AuthorizationManager> deviceAuthorizationProvider, er.a_2<ClientConfigRepository> socialSignInProvider) {
        this.serviceReachabilityProvider = serviceReachabilityProvider;
        this.trialEligibilityProvider = trialEligibilityProvider;
        this.analyticsTrackerProvider = analyticsTrackerProvider;
        this.deviceAuthorizationProvider = deviceAuthorizationProvider;
        this.socialSignInProvider = socialSignInProvider;
    }

    /**
     * All five providers are queried on every call, in constructor order. Whether they return
     * shared or fresh instances depends on the providers.
     */
    @Override
    public final Object get() {
        ServiceReachability serviceReachability = this.serviceReachabilityProvider.get();
        TrialEligibilityClient trialEligibilityClient = this.trialEligibilityProvider.get();
        CompositeAnalyticsTracker compositeAnalyticsTracker = this.analyticsTrackerProvider.get();
        AuthorizationManager authorizationManager = this.deviceAuthorizationProvider.get();
        ClientConfigRepository clientConfigRepository = this.socialSignInProvider.get();
        // A null from any provider makes the view model constructor throw on its non-null checks.
        return new AccountsViewModel(serviceReachability, trialEligibilityClient, compositeAnalyticsTracker, authorizationManager, clientConfigRepository);
    }
}
