/*
 * Dagger factory that builds a HotspotManager from six injected providers, creating a new instance
 * on every call to get().
 */
package hotspot;

import android.content.Context;

import com.evsanor.dravino.android.core.DialogNotifications;
import com.evsanor.dravino.android.core.ServiceReachability;

import app.config.AppConfig;
import app.config.AppSettings;
import app.config.RemoteConfig;

import dagger.internal.DoubleCheck;
import dagger.internal.Factory;

public final class HotspotManagerFactory implements Factory {
    private final javax.inject.Provider<DialogNotifications> notifierProvider;
    private final javax.inject.Provider<ServiceReachability> reachabilityProvider;
    private final javax.inject.Provider<AppConfig> appConfigProvider;
    private final javax.inject.Provider<Context> contextProvider;
    private final javax.inject.Provider<RemoteConfig> remoteConfigProvider;
    private final javax.inject.Provider<AppSettings> appSettingsProvider;

    /**
     * Parameters arrive in a different order from the fields, and get() passes them on in
     * HotspotManager's own constructor order.
     */
    public HotspotManagerFactory(javax.inject.Provider<Context> contextProvider,
                                 javax.inject.Provider<ServiceReachability> reachabilityProvider,
                                 javax.inject.Provider<AppConfig> appConfigProvider,
                                 javax.inject.Provider<AppSettings> appSettingsProvider,
                                 javax.inject.Provider<DialogNotifications> notifierProvider,
                                 javax.inject.Provider<RemoteConfig> remoteConfigProvider) {
        this.contextProvider = contextProvider;
        this.reachabilityProvider = reachabilityProvider;
        this.appConfigProvider = appConfigProvider;
        this.appSettingsProvider = appSettingsProvider;
        this.notifierProvider = notifierProvider;
        this.remoteConfigProvider = remoteConfigProvider;
    }

    @Override
    public Object get() {
        // DoubleCheck.lazy defers resolving RemoteConfig until the manager first calls get() on
        // it, then reuses that instance; the other five dependencies are resolved right away.
        return new HotspotManager(
                contextProvider.get(),
                reachabilityProvider.get(),
                appConfigProvider.get(),
                appSettingsProvider.get(),
                notifierProvider.get(),
                DoubleCheck.lazy(remoteConfigProvider));
    }
}
