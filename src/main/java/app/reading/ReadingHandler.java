/*
 * Dagger factory for the reading view model. The graph hands it six providers when it is built.
 * Each get() pulls one instance from every provider and passes them, in ReadingKey's parameter
 * order, to a fresh view model. Nothing is cached here, so the providers' own scoping decides
 * whether two view models share a dependency.
 */
package app.reading;

import com.evsanor.dravino.android.core.Service;
import com.evsanor.dravino.android.core.ServiceManager;
import com.evsanor.dravino.android.core.ServiceReachability;

import app.analytics3.CompositeAnalyticsTracker;
import app.config.AppSettings;
import books.Page;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Builds a new ReadingKey view model on each get(), reading every dependency from its provider
 * then. kind 0 is the only binding this factory serves.
 */
public final class ReadingHandler implements Factory<ReadingKey> {
    public final Provider<Service> downloadServiceProvider;
    public final Provider<AppSettings> appSettingsProvider;
    public final Provider<ServiceManager> serviceManagerProvider;
    /**
     * The subscription repository is typed as Page, and ReadingKey keeps it under the same field
     * name.
     */
    public final Provider<Page> subscriptionRepositoryProvider;
    public final Provider<ServiceReachability> serviceReachabilityProvider;
    public final Provider<CompositeAnalyticsTracker> analyticsTrackerProvider;
    /**
     * Only stored: get() never reads it, so every kind value builds the same view model.
     */
    public final int kind;

    public ReadingHandler(Provider<Service> downloadServiceProvider, Provider<AppSettings> appSettingsProvider,
                          Provider<ServiceManager> serviceManagerProvider, Provider<Page> subscriptionRepositoryProvider,
                          Provider<ServiceReachability> serviceReachabilityProvider,
                          Provider<CompositeAnalyticsTracker> analyticsTrackerProvider, int kind) {
        this.downloadServiceProvider = downloadServiceProvider;
        this.appSettingsProvider = appSettingsProvider;
        this.serviceManagerProvider = serviceManagerProvider;
        this.subscriptionRepositoryProvider = subscriptionRepositoryProvider;
        this.serviceReachabilityProvider = serviceReachabilityProvider;
        this.analyticsTrackerProvider = analyticsTrackerProvider;
        this.kind = kind;
    }

    @Override
    public ReadingKey get() {
        // The providers are called left to right, from the download service to the analytics
        // tracker.
        return new ReadingKey(downloadServiceProvider.get(), appSettingsProvider.get(), serviceManagerProvider.get(),
                subscriptionRepositoryProvider.get(), serviceReachabilityProvider.get(), analyticsTrackerProvider.get());
    }
}
