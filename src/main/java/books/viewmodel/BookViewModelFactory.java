/*
 * Dagger factory that builds a BookViewModel from four injected providers. Each get call asks
 * every provider for an instance and passes them to the constructor, so a new BookViewModel is
 * returned on each call.
 */
package books.viewmodel;

import books.BooksRepository;

import app.books.open.OpenBookHelper;

import app.analytics3.CompositeAnalyticsTracker;

import app.dalravan.DalraVanConfigProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BookViewModelFactory implements Factory {

    public final Provider<BooksRepository> booksRepositoryProvider;
    public final Provider<OpenBookHelper> openBookHelperProvider;
    public final Provider<CompositeAnalyticsTracker> analyticsServiceProvider;
    public final Provider<DalraVanConfigProvider> dalraVanUseCasesProvider;

    public BookViewModelFactory(Provider<BooksRepository> booksRepositoryProvider,
                                Provider<OpenBookHelper> openBookHelperProvider,
                                Provider<CompositeAnalyticsTracker> analyticsServiceProvider,
                                Provider<DalraVanConfigProvider> dalraVanUseCasesProvider) {

        this.booksRepositoryProvider = booksRepositoryProvider;
        this.openBookHelperProvider = openBookHelperProvider;
        this.analyticsServiceProvider = analyticsServiceProvider;
        this.dalraVanUseCasesProvider = dalraVanUseCasesProvider;
    }

    @Override
    public final Object get() {
        // The provider order must match the BookViewModel constructor: repository, open-book
        // helper, analytics tracker, then config provider. Whether these dependencies are shared
        // between view models depends on how each Provider is scoped.
        return new BookViewModel(booksRepositoryProvider.get(), openBookHelperProvider.get(),
                analyticsServiceProvider.get(), dalraVanUseCasesProvider.get());
    }
}
