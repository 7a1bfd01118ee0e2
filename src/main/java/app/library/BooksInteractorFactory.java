package app.library;

import books.BooksRepository;

public final class BooksInteractorFactory implements sp.d_2 {
    public final er.a_2<BooksRepository> booksRepositoryProvider;

    public BooksInteractorFactory(er.a_2<BooksRepository> booksRepositoryProvider) {
        this.booksRepositoryProvider = booksRepositoryProvider;
    }

    /**
     * Each call asks the provider again and builds a new BooksInteractor; nothing is cached here.
     */
    @Override
    public final Object get() {
        BooksRepository booksRepository = this.booksRepositoryProvider.get();
        return new BooksInteractor(booksRepository);
    }
}
