/*
 * Holds the books repository, rejecting null at construction; BooksInteractorFactory builds its
 * instances.
 */
package app.library;

import books.BooksRepository;

import kotlin.jvm.internal.Intrinsics;

public final class BooksInteractor {
    public final BooksRepository booksRepository;

    public BooksInteractor(BooksRepository booksRepository) {
        Intrinsics.checkNotNullParameter(booksRepository, "booksRepository");
        this.booksRepository = booksRepository;
    }
}
