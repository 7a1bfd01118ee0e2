package app.analytics3;

import java.util.Set;

public final class AnalyticsTrackerSetProvider implements sp.d_2 {
    public final er.a_2<Set<AnalyticsTracker>> trackersProvider;

    public AnalyticsTrackerSetProvider(er.a_2<Set<AnalyticsTracker>> trackersProvider) {
        this.trackersProvider = trackersProvider;
    }

    @Override
    public final Object get() {
        // Each call wraps the set the provider returns right now in a new composite.
        return new CompositeAnalyticsTracker(this.trackersProvider.get());
    }
}
