package settings;

import app.analytics3.CompositeAnalyticsTracker;
import bo.CatalogSource;
import bo.IssueSource;
import bo.SearchSource;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * The settings component's factory of the settings screen's view model. SettingsViewModel reads
 * its state from the app container, which holds the same objects these providers supply; each
 * get() builds a new one.
 */
public final class LibraryHandler implements Factory<SettingsViewModel> {
    public final Provider<CatalogSource> contentRepositoryProvider;
    public final Provider<CompositeAnalyticsTracker> analyticsTrackerProvider;
    public final Provider<SearchSource> hotspotSourceProvider;
    public final Provider<IssueSource> serviceSourceProvider;

    public LibraryHandler(Provider<CatalogSource> contentRepositoryProvider, Provider<CompositeAnalyticsTracker> analyticsTrackerProvider,
                          Provider<SearchSource> hotspotSourceProvider, Provider<IssueSource> serviceSourceProvider) {
        this.contentRepositoryProvider = contentRepositoryProvider;
        this.analyticsTrackerProvider = analyticsTrackerProvider;
        this.hotspotSourceProvider = hotspotSourceProvider;
        this.serviceSourceProvider = serviceSourceProvider;
    }

    @Override
    public SettingsViewModel get() {
        return new SettingsViewModel();
    }
}
