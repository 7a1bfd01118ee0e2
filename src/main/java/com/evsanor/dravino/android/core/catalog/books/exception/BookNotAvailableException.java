package com.evsanor.dravino.android.core.catalog.books.exception;

/**
 * The book is not available.
 */
public final class BookNotAvailableException extends Exception {
    public BookNotAvailableException() {
        super("The book is not available.");
    }
}
