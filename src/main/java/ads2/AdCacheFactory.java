package ads2;

import android.content.Context;

import app.config.AppConfig;

import com.evsanor.dravino.android.core.ServiceManager;

/**
 * Builds a new AdsRepository on every get call. Each dependency's get is called at that moment,
 * not at construction.
 */
public final class AdCacheFactory implements sp.d_2 {
    public final er.a_2<Context> context;
    public final er.a_2<AppConfig> appConfig;
    public final er.a_2<ServiceManager> serviceManager;

    public AdCacheFactory(er.a_2<Context> context, er.a_2<AppConfig> appConfig, er.a_2<ServiceManager> serviceManager) {
        this.context = context;
        this.appConfig = appConfig;
        this.serviceManager = serviceManager;
    }

    @Override
    public final Object get() {
        Context it = this.context.get();
        AppConfig appConfig = this.appConfig.get();
        ServiceManager serviceManager = this.serviceManager.get();
        return new AdsRepository(it, appConfig, serviceManager);
    }
}
