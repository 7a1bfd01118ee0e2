package com.evsanor.dravino.android.core.catalog.books.exception;

/**
 * The book has no valid offline license and the device is offline.
 */
public final class BookCanNotBeOpenedOfflineException extends Exception {
    public BookCanNotBeOpenedOfflineException() {
        super("The book has no valid offline license and the device is offline.");
    }
}
