package app.translation;

import app.analytics3.CompositeAnalyticsTracker;

import config.AppConfig;
import app.config.AppSettings;

import dagger.internal.Factory;

import er.a_2;

/**
 * Each get() reads the three injected values and returns a new AutoTranslationManager; this
 * factory keeps no instance.
 */
public final class AutoTranslationManagerFactory implements Factory {

    public final a_2<AppConfig> appConfigProvider;

    public final a_2<AppSettings> userSettingsProvider;

    public final a_2<CompositeAnalyticsTracker> analyticsProvider;

    public AutoTranslationManagerFactory(a_2<AppConfig> provider, a_2<AppSettings> provider2, a_2<CompositeAnalyticsTracker> provider3) {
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
