/*
 * Builds a new LogTracker on every get() call, passing it whatever HotspotManager the injected
 * provider returns at that moment; the factory keeps no tracker of its own.
 */
package app.analytics3;

import javax.inject.Provider;

import hotspot.HotspotManager;

import dagger.internal.Factory;

/**
 * Supplies LogTracker instances built from a provided HotspotManager.
 */
public final class AnalyticsTrackerFactory implements Factory {
    public final Provider<HotspotManager> mirovikControllerProvider;

    public AnalyticsTrackerFactory(Provider<HotspotManager> provider) {
        this.mirovikControllerProvider = provider;
    }

    @Override
    public Object get() {
        return new LogTracker(this.mirovikControllerProvider.get());
    }
}
