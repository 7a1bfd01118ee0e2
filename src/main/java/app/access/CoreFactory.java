/*
 * Dagger factory that assembles a ServiceManager from five injected dependencies: the Context, a
 * DatabaseHelper, a DeviceIdentifier, the AppConfig and a SubscriptionCache. get asks each
 * provider for its value in that order, then passes all five to the ServiceManager constructor,
 * creating a new ServiceManager on every call.
 */
package app.access;

import android.content.Context;

import cache.SubscriptionCache;
import app.config.AppConfig;
import app.config.DeviceIdentifier;
import com.evsanor.dravino.android.core.ServiceManager;

public final class CoreFactory implements dagger.internal.Factory {

    public final javax.inject.Provider<Context> contextProvider;

    /**
     * DatabaseHelper is the type ServiceFactory produces, so that factory can back this provider.
     */
    public final javax.inject.Provider<DatabaseHelper> hostProvider;

    public final javax.inject.Provider<DeviceIdentifier> settingsProvider;

    public final javax.inject.Provider<AppConfig> accountProvider;

    public final javax.inject.Provider<SubscriptionCache> cacheProvider;

    public CoreFactory(javax.inject.Provider<Context> contextProvider, javax.inject.Provider<DatabaseHelper> hostProvider, javax.inject.Provider<DeviceIdentifier> settingsProvider, javax.inject.Provider<AppConfig> accountProvider, javax.inject.Provider<SubscriptionCache> cacheProvider) {
        this.contextProvider = contextProvider;
        this.hostProvider = hostProvider;
        this.settingsProvider = settingsProvider;
        this.accountProvider = accountProvider;
        this.cacheProvider = cacheProvider;
    }

    @Override
    public final Object get() {
        Context context = this.contextProvider.get();
        DatabaseHelper databaseHelper = this.hostProvider.get();
        DeviceIdentifier deviceIdentifier = this.settingsProvider.get();
        AppConfig appConfig = this.accountProvider.get();
        SubscriptionCache subscriptionCache = this.cacheProvider.get();
        // Nothing is stored here, so two calls to get give two separate ServiceManager objects.
        ServiceManager instance = new ServiceManager(context, databaseHelper, deviceIdentifier, appConfig, subscriptionCache);
        return instance;
    }
}
