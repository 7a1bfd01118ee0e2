package app.di;

import android.content.Context;

import dagger.internal.Factory;
import hotspot.HotspotManager;
import javax.inject.Provider;

/**
 * The module's binding of the app's one HotspotManager (the one the container hands out); the
 * context provider is only kept.
 */
public final class HotspotManagerFactory implements Factory<HotspotManager> {
    public final Page module;
    public final Provider<Context> contextProvider;

    public HotspotManagerFactory(Page module, Provider<Context> contextProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
    }

    @Override
    public HotspotManager get() {
        return ServiceLocator.getInstance().getHotspotManager();
    }
}
