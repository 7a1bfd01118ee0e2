/*
 * Dagger factory for AutoTranslationManager. Each get() call pulls the current values from the
 * three providers, in config, settings and analytics order, and returns a new manager built from
 * them. The factory holds no manager instance of its own.
 */
package app.translation;

import app.analytics3.CompositeAnalyticsTracker;

import app.config.AppConfig;
import app.config.AppSettings;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AutoTranslationManagerFactory implements Factory {

    public final Provider<AppConfig> appConfigProvider;

    public final Provider<AppSettings> userSettingsProvider;

    public final Provider<CompositeAnalyticsTracker> analyticsProvider;

    /**
     * The providers are stored unresolved; nothing is fetched until get() runs.
     */
    public AutoTranslationManagerFactory(Provider<AppConfig> provider, Provider<AppSettings> provider2, Provider<CompositeAnalyticsTracker> provider3) {
        this.appConfigProvider = provider;
        this.userSettingsProvider = provider2;
        this.analyticsProvider = provider3;
    }

    @Override
    public final Object get() {
        AppConfig appConfig = this.appConfigProvider.get();
        AppSettings appSettings = this.userSettingsProvider.get();
        CompositeAnalyticsTracker compositeAnalyticsTracker = this.analyticsProvider.get();
        return new AutoTranslationManager(appConfig, appSettings, compositeAnalyticsTracker);
    }
}
