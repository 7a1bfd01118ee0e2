/*
 * Holds the books repository that BookLoadMapper loads articles through; a null repository makes
 * the constructor throw.
 */
package app.library;

import books.BooksRepository;

import kotlin.jvm.internal.Intrinsics;

public final class BooksDependencies {
    public final BooksRepository booksRepository;

    public BooksDependencies(BooksRepository booksRepository) {
        Intrinsics.checkNotNullParameter(booksRepository, "booksRepository");
        this.booksRepository = booksRepository;
    }
}
