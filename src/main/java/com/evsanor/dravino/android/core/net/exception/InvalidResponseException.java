package com.evsanor.dravino.android.core.net.exception;

/**
 * The server answered, but the response lacks the fields the request needs (for a registration:
 * the activation number and the service URL), or every retry was used up.
 */
public class InvalidResponseException extends Exception {

    public InvalidResponseException() {
        super("Invalid server response");
    }

    protected InvalidResponseException(String message) {
        super(message);
    }
}
