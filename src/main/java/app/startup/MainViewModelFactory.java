/*
 * A Dagger factory that builds a new SplashViewModel on each get from three providers: app config,
 * user settings and service manager.
 */
package app.startup;

import com.evsanor.dravino.android.core.ServiceManager;
import com.evsanor.dravino.android.oem.SplashViewModel;

import app.config.AppConfig;
import app.config.AppSettings;

public final class MainViewModelFactory implements dagger.internal.Factory {
    public final javax.inject.Provider<AppConfig> appProvider;
    public final javax.inject.Provider<ServiceManager> coreProvider;
    public final javax.inject.Provider<AppSettings> settingsProvider;

    /**
     * The constructor takes config, settings, then service manager, which is not the order the
     * fields are declared in. get passes them to SplashViewModel in the constructor's order.
     */
    public MainViewModelFactory(javax.inject.Provider<AppConfig> provider, javax.inject.Provider<AppSettings> provider2, javax.inject.Provider<ServiceManager> provider3) {
        this.appProvider = provider;
        this.settingsProvider = provider2;
        this.coreProvider = provider3;
    }

    @Override
    public final Object get() {
        // Each call asks every provider once and returns a new view model. Nothing is cached here.
        return new SplashViewModel(this.appProvider.get(), this.settingsProvider.get(), this.coreProvider.get());
    }
}
