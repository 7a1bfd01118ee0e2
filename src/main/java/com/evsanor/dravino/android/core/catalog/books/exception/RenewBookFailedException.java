package com.evsanor.dravino.android.core.catalog.books.exception;

/**
 * The book license could not be renewed.
 */
public final class RenewBookFailedException extends Exception {
    public RenewBookFailedException() {
        super("The book license could not be renewed.");
    }
}
