/*
 * A Dagger factory that builds a SearchViewModel from a search repository and the app
 * configuration. Each of these is resolved from its provider when get() runs.
 */
package app.search;

import app.catalog2.PublicationsSearchViewModel;
import app.config.AppConfig;

import javax.inject.Provider;

public final class SearchViewModelFactory implements dagger.internal.Factory<SearchViewModel> {

    public final Provider<PublicationsSearchViewModel> searchRepositoryProvider;
    public final Provider<AppConfig> appConfigProvider;

    public SearchViewModelFactory(Provider<PublicationsSearchViewModel> searchRepository,
                                  Provider<AppConfig> appConfiguration) {
        this.searchRepositoryProvider = searchRepository;
        this.appConfigProvider = appConfiguration;
    }

    @Override
    public final SearchViewModel get() {
        // The providers are queried on every get(), and each call builds a new SearchViewModel.
        // Whether the repository instance is shared depends on how its provider is bound.
        PublicationsSearchViewModel pvs = searchRepositoryProvider.get();
        AppConfig ac = appConfigProvider.get();
        return new SearchViewModel(pvs, ac);
    }
}
