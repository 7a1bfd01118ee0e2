package com.evsanor.dravino.android.core.net.exception;

/**
 * An error answer of the server: its error code (an HTTP status or the server's own error number;
 * -1 when the request failed without one) and its message. It is an invalid response too, so
 * registration code that declares InvalidResponseException can catch it by its code.
 */
public class ResponseException extends InvalidResponseException {
    public final int code;

    public ResponseException(int code, String message) {
        super(message);
        this.code = code;
    }
}
