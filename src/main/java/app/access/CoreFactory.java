package app.access;

import android.content.Context;

import cache.SubscriptionCache;
import app.config.AppConfig;
import app.config.DeviceIdentifier;
import com.evsanor.dravino.android.core.ServiceManager;

public final class CoreFactory implements sp.d_2 {

    public final er.a_2<Context> contextProvider;

    public final er.a_2<DatabaseHelper> hostProvider;

    public final er.a_2<DeviceIdentifier> settingsProvider;

    public final er.a_2<AppConfig> accountProvider;

    public final er.a_2<SubscriptionCache> cacheProvider;

    public CoreFactory(er.a_2<Context> contextProvider, er.a_2<DatabaseHelper> hostProvider, er.a_2<DeviceIdentifier> settingsProvider, er.a_2<AppConfig> accountProvider, er.a_2<SubscriptionCache> cacheProvider) {
        this.contextProvider = contextProvider;
        this.hostProvider = hostProvider;
        this.settingsProvider = settingsProvider;
        this.accountProvider = accountProvider;
        this.cacheProvider = cacheProvider;
    }

    /**
     * Every call reads each provider once and builds a new ServiceManager; nothing is kept between
     * calls, so callers wanting one instance must hold it themselves.
     */
    @Override
    public final Object get() {
        Context context = this.contextProvider.get();
        DatabaseHelper databaseHelper = this.hostProvider.get();
        DeviceIdentifier deviceIdentifier = this.settingsProvider.get();
        AppConfig appConfig = this.accountProvider.get();
        SubscriptionCache subscriptionCache = this.cacheProvider.get();
        ServiceManager instance = new ServiceManager(context, databaseHelper, deviceIdentifier, appConfig, subscriptionCache);
        return instance;
    }
}
