package ads2;

import android.content.Context;

import app.config.AppConfig;

import com.evsanor.dravino.android.core.ServiceManager;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Each get() builds a new AdsRepository from what the three providers supply; the component wraps
 * it in DoubleCheck so that one repository is shared.
 */
public final class AdsRepositoryFactory implements Factory<AdsRepository> {
    public final Provider<Context> contextProvider;
    public final Provider<AppConfig> appConfigProvider;
    public final Provider<ServiceManager> serviceManagerProvider;

    public AdsRepositoryFactory(Provider<Context> contextProvider, Provider<AppConfig> appConfigProvider,
                                Provider<ServiceManager> serviceManagerProvider) {
        this.contextProvider = contextProvider;
        this.appConfigProvider = appConfigProvider;
        this.serviceManagerProvider = serviceManagerProvider;
    }

    @Override
    public AdsRepository get() {
        return new AdsRepository(contextProvider.get(), appConfigProvider.get(), serviceManagerProvider.get());
    }
}
