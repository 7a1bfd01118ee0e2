/*
 * Two-way factory whose output depends on kind. Kind 0 treats factoryArg as AppHelpers and builds
 * a ReadingTimer, with analytics client info labelled "Radio" and the container's service. Any
 * other kind treats factoryArg as a provider of HotspotManager and builds a HotspotController
 * around it.
 */
package app.radio.di;

import app.di.AppContainer;

import analytics.AnalyticsClientInfo;

import hotspot.HotspotManager;
import hotspot.HotspotController;

import java.util.Objects;

import evlenix.ReadingTimer;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RadioServiceFactory implements Factory {
    public final int kind;
    public final Object factoryArg;

    @Override
    public final Object get() {
        switch (this.kind) {
            case 0:
                // For kind 0, factoryArg must be a non-null AppHelpers; anything else throws
                // ClassCastException or NullPointerException.
                Objects.requireNonNull((AppHelpers) this.factoryArg);
                return new ReadingTimer(new AnalyticsClientInfo("Radio", 2), AppContainer.getExistingInstance().getAfService());
            default:
                // Covers every kind except 0. The HotspotManager is fetched from the provider on
                // each get.
                return new HotspotController((HotspotManager) ((Provider) this.factoryArg).get());
        }
    }

    public RadioServiceFactory(Object obj, int kind) {
        this.kind = kind;
        this.factoryArg = obj;
    }
}
