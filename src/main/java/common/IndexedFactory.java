package common;

import app.library.BooksDependencies;
import books.BooksRepository;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Builds a new object over the books repository on each get(). kind 2 (the library's delete use
 * case, BooksDependencies) is the only binding this factory serves.
 */
public final class IndexedFactory implements Factory {
    public final Provider<BooksRepository> booksRepositoryProvider;
    public final int kind;

    public IndexedFactory(Provider<BooksRepository> booksRepositoryProvider, int kind) {
        this.booksRepositoryProvider = booksRepositoryProvider;
        this.kind = kind;
    }

    @Override
    public Object get() {
        if (kind == 2) {
            return new BooksDependencies(booksRepositoryProvider.get());
        }
        throw new IllegalStateException("No binding of kind " + kind);
    }
}
