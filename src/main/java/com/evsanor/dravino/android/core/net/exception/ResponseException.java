package com.evsanor.dravino.android.core.net.exception;

/**
 * An error answer of the server: its error code (an HTTP status or the server's own error number;
 * -1 when the request failed without one) and its message.
 */
public class ResponseException extends Exception {
    public final int code;

    public ResponseException(int code, String message) {
        super(message);
        this.code = code;
    }
}
