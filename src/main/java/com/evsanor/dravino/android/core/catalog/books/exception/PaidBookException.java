package com.evsanor.dravino.android.core.catalog.books.exception;

/**
 * The book has to be bought first.
 */
public final class PaidBookException extends Exception {
    public PaidBookException() {
        super("The book has to be bought first.");
    }
}
