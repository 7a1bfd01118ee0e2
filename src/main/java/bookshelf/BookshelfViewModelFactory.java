/*
 * Dagger factory for the bookshelf screen's view model: it holds one provider per constructor
 * argument and leaves all resolution to get(), so building the factory touches no dependency.
 */
package bookshelf;

import app.auth.AuthorizationManager;
import app.books.open.OpenBookHelper;
import app.dalravan.DalraVanConfigProvider;
import books.BooksRepository;
import dagger.internal.Factory;
import javax.inject.Provider;

/** Builds a new BookshelfViewModel on each get(), reading every dependency from its provider then. */
public final class BookshelfViewModelFactory implements Factory<BookshelfViewModel> {
    public final Provider<BooksRepository> booksRepositoryProvider;
    public final Provider<OpenBookHelper> openBookHelperProvider;
    public final Provider<AuthorizationManager> authorizationManagerProvider;
    public final Provider<DalraVanConfigProvider> dalraVanConfigProvider;

    public BookshelfViewModelFactory(Provider<BooksRepository> booksRepositoryProvider, Provider<OpenBookHelper> openBookHelperProvider,
                                     Provider<AuthorizationManager> authorizationManagerProvider,
                                     Provider<DalraVanConfigProvider> dalraVanConfigProvider) {
        this.booksRepositoryProvider = booksRepositoryProvider;
        this.openBookHelperProvider = openBookHelperProvider;
        this.authorizationManagerProvider = authorizationManagerProvider;
        this.dalraVanConfigProvider = dalraVanConfigProvider;
    }

    @Override
    public BookshelfViewModel get() {
        // Argument order must match BookshelfViewModel's constructor: repository, open-book
        // helper, authorization manager, co-branding config. A new dependency needs a provider
        // field, a constructor parameter here and a slot in this call.
        return new BookshelfViewModel(booksRepositoryProvider.get(), openBookHelperProvider.get(), authorizationManagerProvider.get(),
                dalraVanConfigProvider.get());
    }
}
