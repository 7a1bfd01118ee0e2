package app.startup;

import com.evsanor.dravino.android.core.ServiceManager;
import com.evsanor.dravino.android.oem.SplashViewModel;

import app.config.AppConfig;
import app.config.AppSettings;

public final class MainViewModelFactory implements sp.d_2 {
    public final er.a_2<AppConfig> appProvider;
    public final er.a_2<ServiceManager> coreProvider;
    public final er.a_2<AppSettings> settingsProvider;

    public MainViewModelFactory(er.a_2<AppConfig> provider, er.a_2<AppSettings> provider2, er.a_2<ServiceManager> provider3) {
        this.appProvider = provider;
        this.settingsProvider = provider2;
        this.coreProvider = provider3;
    }

    @Override
    public final Object get() {
        // Each get builds a new SplashViewModel. Arguments follow the constructor's order:
        // provider, provider2, provider3, not the field order.
        return new SplashViewModel(this.appProvider.get(), this.settingsProvider.get(), this.coreProvider.get());
    }
}
