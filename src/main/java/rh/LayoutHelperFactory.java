package rh;

import android.content.Context;

import app.article.views.ArticleLayoutHelper;
import c9.ClientModule;
import dagger.internal.Factory;
import javax.inject.Provider;

/** Makes the plain article layout helper of the feeds (no fixed width or height). */
public final class LayoutHelperFactory implements Factory<ArticleLayoutHelper> {
    public final ClientModule module;
    public final Provider<Context> contextProvider;

    public LayoutHelperFactory(ClientModule module, Provider<Context> contextProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
    }

    @Override
    public ArticleLayoutHelper get() {
        return new ArticleLayoutHelper(contextProvider.get(), 0, 0);
    }
}
