package app.di;

import app.catalog2.PublicationsSearchManager;
import dagger.internal.Factory;

/**
 * The module's binding of the publications search manager that the search repository reads: a
 * new one per get().
 */
public final class BrazeCardsApiFactory implements Factory<PublicationsSearchManager> {
    public final ArticleQueue module;

    public BrazeCardsApiFactory(ArticleQueue module) {
        this.module = module;
    }

    @Override
    public PublicationsSearchManager get() {
        return new PublicationsSearchManager();
    }
}
