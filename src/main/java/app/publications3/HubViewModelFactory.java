/*
 * Dagger factory that builds a SearchViewModel from SearchRepository, BooksRepository, AppConfig
 * and ResourceProvider providers. Every get() queries all four providers and returns a new
 * instance, and the factory keeps no view model.
 */
package app.publications3;

import app.access.ResourceProvider;
import app.catalog2.SearchRepository;
import app.config.AppConfig;
import books.BooksRepository;
import javax.inject.Provider;
import dagger.internal.Factory;

public final class HubViewModelFactory implements Factory {
    public final Provider<SearchRepository> sessionProvider;
    public final Provider<BooksRepository> settingsProvider;
    public final Provider<AppConfig> userProvider;
    public final Provider<ResourceProvider> configProvider;

    public HubViewModelFactory(Provider<SearchRepository> sessionProvider, Provider<BooksRepository> settingsProvider, Provider<AppConfig> userProvider, Provider<ResourceProvider> configProvider) {
        this.sessionProvider = sessionProvider;
        this.settingsProvider = settingsProvider;
        this.userProvider = userProvider;
        this.configProvider = configProvider;
    }

    @Override
    public final Object get() {
        // Provider values are fetched in session, settings, user, config order and passed by
        // position to the constructor.
        return new SearchViewModel(sessionProvider.get(), settingsProvider.get(), userProvider.get(), configProvider.get());
    }
}
