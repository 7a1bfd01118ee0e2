/*
 * Each call to get builds a new CompositeAnalyticsTracker over whatever set the injected provider
 * returns at that moment.
 */
package app.analytics3;

import java.util.Set;

import dagger.internal.Factory;
import javax.inject.Provider;

/** Makes the CompositeAnalyticsTracker over the set of registered trackers. */
public final class CompositeAnalyticsTrackerFactory implements Factory<CompositeAnalyticsTracker> {
    public final Provider<? extends Set> trackersProvider;

    public CompositeAnalyticsTrackerFactory(Provider<? extends Set> trackersProvider) {
        this.trackersProvider = trackersProvider;
    }

    @Override
    @SuppressWarnings("unchecked")
    public CompositeAnalyticsTracker get() {
        // The cast is unchecked because the provider yields a raw Set, so the element types are
        // not checked here.
        return new CompositeAnalyticsTracker((Set<AnalyticsTracker>) trackersProvider.get());
    }
}
