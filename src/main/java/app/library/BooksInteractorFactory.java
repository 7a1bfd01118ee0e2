/*
 * Dagger factory that builds a new BooksInteractor on each get call, fetching the repository from
 * its provider every time.
 */
package app.library;

import books.BooksRepository;

public final class BooksInteractorFactory implements dagger.internal.Factory {
    public final javax.inject.Provider<BooksRepository> booksRepositoryProvider;

    public BooksInteractorFactory(javax.inject.Provider<BooksRepository> booksRepositoryProvider) {
        this.booksRepositoryProvider = booksRepositoryProvider;
    }

    @Override
    public final Object get() {
        BooksRepository booksRepository = this.booksRepositoryProvider.get();
        return new BooksInteractor(booksRepository);
    }
}
