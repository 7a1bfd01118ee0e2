/*
 * A dagger Factory that wraps whatever PublicationsSearchManager its provider returns in a new
 * SearchRepository on each get(). If that provider is cached, every repository shares one manager.
 */
package app.di;

import dagger.internal.Factory;
import javax.inject.Provider;
import app.catalog2.PublicationsSearchManager;
import app.catalog2.SearchRepository;

public final class SearchResultsProvider implements Factory {
    public final Provider<PublicationsSearchManager> repositoryProvider;
    public final Page module;

    public SearchResultsProvider(
            Page module,
            Provider<PublicationsSearchManager> repositoryProvider
    ) {
        this.module = module;
        this.repositoryProvider = repositoryProvider;
    }

    @Override
    public final Object get() {
        final PublicationsSearchManager repository = repositoryProvider.get();
        return new SearchRepository(repository);
    }

}
