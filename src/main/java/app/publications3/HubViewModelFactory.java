package app.publications3;

import app.access.ResourceProvider;
import app.catalog2.SearchRepository;
import app.config.AppConfig;
import books.BooksRepository;

/**
 * Builds a new SearchViewModel on each get(); nothing is cached between calls.
 */
public final class HubViewModelFactory implements sp.d_2 {
    public final er.a_2<SearchRepository> sessionProvider;
    public final er.a_2<BooksRepository> settingsProvider;
    public final er.a_2<AppConfig> userProvider;
    public final er.a_2<ResourceProvider> configProvider;

    public HubViewModelFactory(er.a_2<SearchRepository> sessionProvider, er.a_2<BooksRepository> settingsProvider, er.a_2<AppConfig> userProvider, er.a_2<ResourceProvider> configProvider) {
        this.sessionProvider = sessionProvider;
        this.settingsProvider = settingsProvider;
        this.userProvider = userProvider;
        this.configProvider = configProvider;
    }

    @Override
    public final Object get() {
        // Each provider's get() runs once per call, and the results are passed in constructor
        // order.
        return new SearchViewModel(sessionProvider.get(), settingsProvider.get(), userProvider.get(), configProvider.get());
    }
}
