package app.analytics3;

import er.a_2;

import hotspot.HotspotManager;

import sp.d_2;

/**
 * Supplies AnalyticsTracker2 instances built from a provided HotspotManager.
 */
public final class AnalyticsTrackerFactory implements d_2 {
    public final a_2<HotspotManager> mirovikControllerProvider;

    public AnalyticsTrackerFactory(a_2<HotspotManager> provider) {
        this.mirovikControllerProvider = provider;
    }

    @Override
    public Object get() {
        // Every call creates a new tracker and fetches the manager from the provider at that
        // moment.
        return new AnalyticsTracker2(this.mirovikControllerProvider.get());
    }
}
