package com.evsanor.dravino.android.core.auth;

/**
 * A sign-in or device authorization that failed, with the message shown (or, in silent mode, not
 * shown) to the user and the cause when there is one.
 */
public class AuthorizationException extends RuntimeException {

    public AuthorizationException(String message) {
        super(message);
    }

    public AuthorizationException(String message, Throwable cause) {
        super(message, cause);
    }
}
