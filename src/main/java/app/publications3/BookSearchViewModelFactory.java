/*
 * Dagger factory that builds a BookSearchViewModel from four injected providers. Nothing is
 * cached: each get() asks every provider for a value and constructs a fresh view model, returned
 * as Object to fit the raw Factory interface.
 */
package app.publications3;

import app.access.ResourceProvider;
import app.dalravan.DalraVanConfigProvider;
import app.config.AppConfig;
import books.BooksRepository;
import javax.inject.Provider;
import dagger.internal.Factory;

public final class BookSearchViewModelFactory implements Factory {
    public final Provider<BooksRepository> hubRepositoryProvider;
    public final Provider<ResourceProvider> configProvider;
    public final Provider<DalraVanConfigProvider> serviceProvider;
    public final Provider<AppConfig> userProvider;

    public BookSearchViewModelFactory(Provider<BooksRepository> hubRepositoryProvider, Provider<ResourceProvider> configProvider, Provider<DalraVanConfigProvider> serviceProvider, Provider<AppConfig> userProvider) {
        this.hubRepositoryProvider = hubRepositoryProvider;
        this.configProvider = configProvider;
        this.serviceProvider = serviceProvider;
        this.userProvider = userProvider;
    }

    @Override
    public final Object get() {
        // Arguments are passed by position in the order the BookSearchViewModel constructor takes
        // them. Whether the four dependencies are shared across calls depends only on how each
        // provider is scoped.
        return new BookSearchViewModel(hubRepositoryProvider.get(), configProvider.get(), serviceProvider.get(), userProvider.get());
    }
}
