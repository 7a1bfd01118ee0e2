package com.evsanor.dravino.android.core.catalog.books.exception;

/**
 * The download limit of the book is reached.
 */
public final class BookDownloadingLimitException extends Exception {
    public BookDownloadingLimitException() {
        super("The download limit of the book is reached.");
    }
}
