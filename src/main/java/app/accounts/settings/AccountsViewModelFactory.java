/*
 * Dagger factory that builds an AccountsViewModel from five injected providers. The constructor
 * only stores the providers, and nothing is resolved until get runs. get asks each provider once,
 * in constructor order, and passes the results straight to the view model constructor, so every
 * call to get yields a new view model.
 */
package app.accounts.settings;

import app.analytics3.CompositeAnalyticsTracker;

import app.auth.AuthorizationManager;

import app.catalog6.TrialEligibilityClient;

import books.ClientConfigRepository;

import com.evsanor.dravino.android.core.ServiceReachability;

public final class AccountsViewModelFactory implements dagger.internal.Factory {
    /**
     * Providers are kept instead of values, so each get asks them again; whether that yields fresh
     * dependencies depends on how each one is bound.
     */
    public final javax.inject.Provider<ServiceReachability> serviceReachabilityProvider;
    public final javax.inject.Provider<TrialEligibilityClient> trialEligibilityProvider;
    public final javax.inject.Provider<CompositeAnalyticsTracker> analyticsTrackerProvider;
    public final javax.inject.Provider<AuthorizationManager> deviceAuthorizationProvider;
    public final javax.inject.Provider<ClientConfigRepository> socialSignInProvider;

    public AccountsViewModelFactory(javax.inject.Provider<ServiceReachability> serviceReachabilityProvider, javax.inject.Provider<TrialEligibilityClient> trialEligibilityProvider, javax.inject.Provider<CompositeAnalyticsTracker> analyticsTrackerProvider, javax.inject.Provider<AuthorizationManager> deviceAuthorizationProvider, javax.inject.Provider<ClientConfigRepository> socialSignInProvider) {
        this.serviceReachabilityProvider = serviceReachabilityProvider;
        this.trialEligibilityProvider = trialEligibilityProvider;
        this.analyticsTrackerProvider = analyticsTrackerProvider;
        this.deviceAuthorizationProvider = deviceAuthorizationProvider;
        this.socialSignInProvider = socialSignInProvider;
    }

    @Override
    public final Object get() {
        ServiceReachability serviceReachability = this.serviceReachabilityProvider.get();
        TrialEligibilityClient trialEligibilityClient = this.trialEligibilityProvider.get();
        CompositeAnalyticsTracker compositeAnalyticsTracker = this.analyticsTrackerProvider.get();
        AuthorizationManager authorizationManager = this.deviceAuthorizationProvider.get();
        ClientConfigRepository clientConfigRepository = this.socialSignInProvider.get();
        // The view model constructor does the null checks, so a provider that returns null makes
        // this call throw.
        return new AccountsViewModel(serviceReachability, trialEligibilityClient, compositeAnalyticsTracker, authorizationManager, clientConfigRepository);
    }
}
