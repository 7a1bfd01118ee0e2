/*
 * Dagger Factory that builds a new ArticleTranslationController on each get(), pulling one value
 * from each of the four providers per call.
 */
package app.translation;

import com.evsanor.dravino.android.core.ServiceReachability;

import app.config.AppConfig;

import javax.inject.Provider;

import hotspot.HotspotManager;

import dagger.internal.Factory;

public final class ArticleTranslationControllerFactory implements Factory {
    public final Provider<ServiceReachability> reachabilityServiceProvider;
    public final Provider<HotspotManager> mirovikControllerProvider;
    public final Provider<AppConfig> appConfigurationProvider;
    public final Provider<AutoTranslationManager> autoTranslationRepositoryProvider;

    public ArticleTranslationControllerFactory(
        Provider<ServiceReachability> reachabilityServiceProvider,
        Provider<HotspotManager> mirovikControllerProvider,
        Provider<AppConfig> appConfigurationProvider,
        Provider<AutoTranslationManager> autoTranslationRepositoryProvider
    ) {
        this.reachabilityServiceProvider = reachabilityServiceProvider;
        this.mirovikControllerProvider = mirovikControllerProvider;
        this.appConfigurationProvider = appConfigurationProvider;
        this.autoTranslationRepositoryProvider = autoTranslationRepositoryProvider;
    }

    @Override
    public final Object get() {
        // Each call makes a new controller, and each controller opens its own event and
        // reachability subscriptions in its constructor.
        return new ArticleTranslationController(
            this.reachabilityServiceProvider.get(),
            this.mirovikControllerProvider.get(),
            this.appConfigurationProvider.get(),
            this.autoTranslationRepositoryProvider.get()
        );
    }
}
