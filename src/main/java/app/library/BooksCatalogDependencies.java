/*
 * Holds the books repository. Both constructor arguments must be non-null or the constructor
 * throws, and only booksRepository is kept in a field.
 */
package app.library;

import app.issue2.MyLibrary;

import books.BooksRepository;

import kotlin.jvm.internal.Intrinsics;

public final class BooksCatalogDependencies {
    public final BooksRepository booksRepository;

    public BooksCatalogDependencies(BooksRepository booksRepository, MyLibrary myLibraryCatalog) {
        Intrinsics.checkNotNullParameter(booksRepository, "booksRepository");
        Intrinsics.checkNotNullParameter(myLibraryCatalog, "myLibraryCatalog");
        this.booksRepository = booksRepository;
    }
}
