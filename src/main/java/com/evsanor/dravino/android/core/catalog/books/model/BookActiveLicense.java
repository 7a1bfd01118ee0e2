package com.evsanor.dravino.android.core.catalog.books.model;

/**
 * One of the user's effective book licenses: which book it is for.
 */
public final class BookActiveLicense {
    private String id;
    private String bookId;

    public BookActiveLicense() {
    }

    public BookActiveLicense(String id, String bookId) {
        this.id = id;
        this.bookId = bookId;
    }

    public final String getId() {
        return id;
    }

    public final String getBookId() {
        return bookId;
    }
}
