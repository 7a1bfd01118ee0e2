package com.evsanor.dravino.android.core.net.exception;

/**
 * The server refused the content because the issue has to be bought first. Screens that offer the
 * purchase themselves show no error message for it.
 */
public class IssueBuyingRequiredException extends RuntimeException {

    public IssueBuyingRequiredException(String message) {
        super(message);
    }
}
