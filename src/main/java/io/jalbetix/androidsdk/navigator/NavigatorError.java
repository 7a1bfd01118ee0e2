package io.jalbetix.androidsdk.navigator;

/**
 * Turns a failure of a navigator call into the exception that is logged.
 */
public final class NavigatorError {
    private NavigatorError() {
    }

    /** An exception whose message describes the error (its class when it has no message). */
    public static Exception errorDescription(Exception error) {
        String message = error.getMessage();
        if (message == null || message.isEmpty()) {
            message = error.getClass().getSimpleName();
        }
        return new Exception("Navigator error: " + message, error);
    }
}
