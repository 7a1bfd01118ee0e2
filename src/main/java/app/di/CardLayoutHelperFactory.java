/*
 * Dagger factory that binds ArticleLayoutHelper to the grid variant: each get() builds a new
 * ArticleGridLayoutHelper around the context its provider supplies.
 */
package app.di;

import android.content.Context;

import app.article.views.ArticleGridLayoutHelper;
import app.article.views.ArticleLayoutHelper;
import c9.ClientModule;
import dagger.internal.Factory;
import javax.inject.Provider;

/** Makes the card (grid) layout helper of the article lists. */
public final class CardLayoutHelperFactory implements Factory<ArticleLayoutHelper> {
    public final ClientModule module;
    public final Provider<Context> contextProvider;

    public CardLayoutHelperFactory(ClientModule module, Provider<Context> contextProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
    }

    @Override
    public ArticleLayoutHelper get() {
        // The context is fetched on every call, so each helper wraps whatever context the provider
        // yields at that moment.
        return new ArticleGridLayoutHelper(contextProvider.get());
    }
}
