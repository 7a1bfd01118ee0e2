/*
 * Supplies MyLibraryViewModel instances to Dagger. The constructor stores six providers and a
 * kind, and each get() pulls one value from every provider and passes them to a fresh view model.
 * Nothing is cached here, so whether two view models share a dependency depends only on that
 * provider's own scope.
 */
package library;

import app.books.open.OpenBookHelper;
import app.issue2.MyLibrary;
import app.library.BooksCatalogDependencies;
import app.library.BooksDependencies;
import app.library.BooksInteractor;
import app.library2.MyLibraryViewModel;
import books.BooksRepository;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Builds a new MyLibraryViewModel on each get(), reading every dependency from its provider then.
 * kind 1 is the only binding this factory serves.
 */
public final class MyLibraryViewModelFactory implements Factory<MyLibraryViewModel> {
    public final Provider<OpenBookHelper> openBookHelperProvider;
    public final Provider<BooksRepository> booksRepositoryProvider;
    public final Provider<BooksDependencies> deleteItemsProvider;
    public final Provider<BooksInteractor> updateSponsoredBooksProvider;
    public final Provider<BooksCatalogDependencies> updateCatalogProvider;
    public final Provider<MyLibrary> myLibraryProvider;
    /**
     * Stored as given; get() builds the same way whatever value it holds.
     */
    public final int kind;

    public MyLibraryViewModelFactory(Provider<OpenBookHelper> openBookHelperProvider, Provider<BooksRepository> booksRepositoryProvider,
                                     Provider<BooksDependencies> deleteItemsProvider, Provider<BooksInteractor> updateSponsoredBooksProvider,
                                     Provider<BooksCatalogDependencies> updateCatalogProvider, Provider<MyLibrary> myLibraryProvider, int kind) {
        this.openBookHelperProvider = openBookHelperProvider;
        this.booksRepositoryProvider = booksRepositoryProvider;
        this.deleteItemsProvider = deleteItemsProvider;
        this.updateSponsoredBooksProvider = updateSponsoredBooksProvider;
        this.updateCatalogProvider = updateCatalogProvider;
        this.myLibraryProvider = myLibraryProvider;
        this.kind = kind;
    }

    @Override
    public MyLibraryViewModel get() {
        // Providers are read at call time, not in the constructor, so a provider that cannot yet
        // supply its value fails here; the arguments follow the order of MyLibraryViewModel's
        // constructor.
        return new MyLibraryViewModel(openBookHelperProvider.get(), booksRepositoryProvider.get(), deleteItemsProvider.get(),
                updateSponsoredBooksProvider.get(), updateCatalogProvider.get(), myLibraryProvider.get());
    }
}
