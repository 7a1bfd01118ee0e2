package app.di;

import app.config.AppConfig;
import app.config.DeviceIdentifier;
import app.premium.PremiumConfirmationViewModel;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Builds a new PremiumConfirmationViewModel on each get(). The view model takes no arguments; the
 * providers are only kept.
 */
public final class PremiumConfirmationViewModelFactory implements Factory<PremiumConfirmationViewModel> {
    public final Provider<DeviceIdentifier> deviceIdentifierProvider;
    public final Provider<AppConfig> appConfigProvider;

    public PremiumConfirmationViewModelFactory(Provider<DeviceIdentifier> deviceIdentifierProvider, Provider<AppConfig> appConfigProvider) {
        this.deviceIdentifierProvider = deviceIdentifierProvider;
        this.appConfigProvider = appConfigProvider;
    }

    @Override
    public PremiumConfirmationViewModel get() {
        return new PremiumConfirmationViewModel();
    }
}
