/*
 * Dagger factory for ArticlePreviewController. Each get() pulls a layout helper and an app
 * configuration from its two providers and builds a new controller with them.
 */
package app.flow.listeners;

import app.article.views.ArticleLayoutHelper;
import app.config.AppConfig;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class ArticlePreviewControllerFactory implements Factory {
    public final Provider<ArticleLayoutHelper> layoutManagerProvider;
    public final Provider<AppConfig> appConfigurationProvider;

    public ArticlePreviewControllerFactory(Provider<ArticleLayoutHelper> provider, Provider<AppConfig> provider2) {
        this.layoutManagerProvider = provider;
        this.appConfigurationProvider = provider2;
    }

    @Override
    public final Object get() {
        // Both providers are queried on every call, so each controller gets whatever instances
        // they supply at that moment.
        ArticleLayoutHelper articleLayoutHelper = this.layoutManagerProvider.get();
        AppConfig appConfig = this.appConfigurationProvider.get();
        return new ArticlePreviewController(articleLayoutHelper, appConfig);
    }
}
