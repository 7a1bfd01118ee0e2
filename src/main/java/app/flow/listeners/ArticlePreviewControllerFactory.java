package app.flow.listeners;

import app.article.views.ArticleLayoutHelper;
import app.config.AppConfig;

import er.a_2;

import sp.d_2;

/**
 * Each get call builds a new controller from the current provider values. Nothing is cached.
 */
public final class ArticlePreviewControllerFactory implements d_2 {
    public final a_2<ArticleLayoutHelper> layoutManagerProvider;
    public final a_2<AppConfig> appConfigurationProvider;

    public ArticlePreviewControllerFactory(a_2<ArticleLayoutHelper> provider, a_2<AppConfig> provider2) {
        this.layoutManagerProvider = provider;
        this.appConfigurationProvider = provider2;
    }

    @Override
    public final Object get() {
        ArticleLayoutHelper articleLayoutHelper = this.layoutManagerProvider.get();
        AppConfig appConfig = this.appConfigurationProvider.get();
        return new ArticlePreviewController(articleLayoutHelper, appConfig);
    }
}
