/*
 * Dagger factory for the user screen's view model. It holds one provider per UserViewModel
 * constructor argument and passes their values in the constructor's order, so any change to that
 * constructor must be matched in the fields and in get().
 */
package app.registration;

import com.evsanor.dravino.android.core.ServiceManager;

import app.analytics3.CompositeAnalyticsTracker;
import app.config.AppConfig;
import app.config.AppSettings;
import app.config.DeviceIdentifier;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Builds a new UserViewModel on each get(), reading every dependency from its provider then.
 */
public final class UserViewModelFactory implements Factory<UserViewModel> {
    public final Provider<CompositeAnalyticsTracker> analyticsTrackerProvider;
    public final Provider<AppConfig> appConfigProvider;
    public final Provider<DeviceIdentifier> deviceIdentifierProvider;
    public final Provider<AppSettings> appSettingsProvider;
    public final Provider<ServiceManager> serviceManagerProvider;

    public UserViewModelFactory(Provider<CompositeAnalyticsTracker> analyticsTrackerProvider, Provider<AppConfig> appConfigProvider,
                                Provider<DeviceIdentifier> deviceIdentifierProvider, Provider<AppSettings> appSettingsProvider,
                                Provider<ServiceManager> serviceManagerProvider) {
        this.analyticsTrackerProvider = analyticsTrackerProvider;
        this.appConfigProvider = appConfigProvider;
        this.deviceIdentifierProvider = deviceIdentifierProvider;
        this.appSettingsProvider = appSettingsProvider;
        this.serviceManagerProvider = serviceManagerProvider;
    }

    @Override
    public UserViewModel get() {
        // No instance is kept here, so two calls give two distinct view models; whether they share
        // a tracker, config or service manager depends on how each provider is scoped.
        return new UserViewModel(analyticsTrackerProvider.get(), appConfigProvider.get(), deviceIdentifierProvider.get(),
                appSettingsProvider.get(), serviceManagerProvider.get());
    }
}
