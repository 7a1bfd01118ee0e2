/*
 * Factory for SearchHandlerKey that holds no module, only the auto-translation manager and
 * analytics tracker providers. Whether those two objects are shared across keys depends on the
 * providers given to the constructor.
 */
package app.di;

import app.analytics3.CompositeAnalyticsTracker;
import app.translation.AutoTranslationManager;
import dagger.internal.Factory;
import go.SearchHandlerKey;
import javax.inject.Provider;

/**
 * Builds a new SearchHandlerKey view model on each get(), reading its dependencies then.
 */
public final class SearchHandler implements Factory<SearchHandlerKey> {
    public final Provider<AutoTranslationManager> autoTranslationManagerProvider;
    public final Provider<CompositeAnalyticsTracker> analyticsTrackerProvider;

    public SearchHandler(Provider<AutoTranslationManager> autoTranslationManagerProvider,
                         Provider<CompositeAnalyticsTracker> analyticsTrackerProvider) {
        this.autoTranslationManagerProvider = autoTranslationManagerProvider;
        this.analyticsTrackerProvider = analyticsTrackerProvider;
    }

    @Override
    public SearchHandlerKey get() {
        // The manager is requested before the tracker; if either provider throws, no
        // SearchHandlerKey is made.
        return new SearchHandlerKey(autoTranslationManagerProvider.get(), analyticsTrackerProvider.get());
    }
}
