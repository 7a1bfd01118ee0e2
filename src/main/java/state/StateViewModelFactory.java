package state;

import app.config.AppConfig;
import app.state2.StateViewModel;
import cards.BrazeBannerSource;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Builds a new StateViewModel on each get(). The view model takes no arguments; the providers are
 * only kept.
 */
public final class StateViewModelFactory implements Factory<StateViewModel> {
    public final Provider<BrazeBannerSource> bannerSourceProvider;
    public final Provider<AppConfig> appConfigProvider;

    public StateViewModelFactory(Provider<BrazeBannerSource> bannerSourceProvider, Provider<AppConfig> appConfigProvider) {
        this.bannerSourceProvider = bannerSourceProvider;
        this.appConfigProvider = appConfigProvider;
    }

    @Override
    public StateViewModel get() {
        return new StateViewModel();
    }
}
