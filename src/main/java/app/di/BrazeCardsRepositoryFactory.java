package app.di;

import app.catalog2.PublicationsSearchManager;
import app.catalog2.SearchRepository;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * The module's binding of the SearchRepository that the publications search view model reads,
 * over the search manager: a new one per get(). The manager provider comes in re-typed by the
 * component, so it is taken as a plain provider and its value cast here.
 */
public final class BrazeCardsRepositoryFactory implements Factory<SearchRepository> {
    public final ArticleQueue module;
    public final Provider<?> searchManagerProvider;

    public BrazeCardsRepositoryFactory(ArticleQueue module, Provider<?> searchManagerProvider) {
        this.module = module;
        this.searchManagerProvider = searchManagerProvider;
    }

    @Override
    public SearchRepository get() {
        return new SearchRepository((PublicationsSearchManager) searchManagerProvider.get());
    }
}
