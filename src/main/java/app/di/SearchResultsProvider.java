package app.di;

import app.subscription.Factory;
import inject.Provider;
import publications.PublicationsOnlineSearchRepository;
import app.catalog2.SearchRepository;

public final class SearchResultsProvider implements Factory {
    public final Provider<PublicationsOnlineSearchRepository> repositoryProvider;
    public final Page module;

    public SearchResultsProvider(
            Page module,
            Provider<PublicationsOnlineSearchRepository> repositoryProvider
    ) {
        this.module = module;
        this.repositoryProvider = repositoryProvider;
    }

    /**
     * Each call asks the provider for a repository and wraps it in a new SearchRepository.
     */
    @Override
    public final Object get() {
        final PublicationsOnlineSearchRepository repository = repositoryProvider.get();
        return new SearchRepository(repository);
    }

}
