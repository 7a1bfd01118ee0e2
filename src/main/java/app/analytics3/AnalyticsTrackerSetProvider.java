/*
 * A Dagger factory. Each get call reads the current set of trackers from the injected provider and
 * wraps it in a new CompositeAnalyticsTracker, so repeated calls build separate composites.
 */
package app.analytics3;

import dagger.internal.Factory;

import javax.inject.Provider;

import java.util.Set;

public final class AnalyticsTrackerSetProvider implements Factory {
    public final Provider<Set<AnalyticsTracker>> trackersProvider;

    public AnalyticsTrackerSetProvider(Provider<Set<AnalyticsTracker>> trackersProvider) {
        this.trackersProvider = trackersProvider;
    }

    @Override
    public final Object get() {
        return new CompositeAnalyticsTracker(this.trackersProvider.get());
    }
}
