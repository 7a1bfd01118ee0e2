/*
 * Builds a new AdsRepository on each get call, reading the context, app configuration and service
 * manager from their providers at that moment rather than when the factory is built.
 */
package ads2;

import android.content.Context;

import app.config.AppConfig;

import com.evsanor.dravino.android.core.ServiceManager;
import javax.inject.Provider;
import dagger.internal.Factory;

public final class AdCacheFactory implements Factory {
    public final Provider<Context> context;
    public final Provider<AppConfig> appConfig;
    public final Provider<ServiceManager> serviceManager;

    public AdCacheFactory(Provider<Context> context, Provider<AppConfig> appConfig, Provider<ServiceManager> serviceManager) {
        this.context = context;
        this.appConfig = appConfig;
        this.serviceManager = serviceManager;
    }

    @Override
    public final Object get() {
        Context it = this.context.get();
        AppConfig appConfig = this.appConfig.get();
        ServiceManager serviceManager = this.serviceManager.get();
        // The providers are read in the same order as the constructor arguments, and the
        // repository is returned as Object because the Factory type is raw.
        return new AdsRepository(it, appConfig, serviceManager);
    }
}
