package logging;

/** Logs errors that are caught and survived. */
public final class ErrorLogger {

    private ErrorLogger() {
    }

    public static void log(Throwable t) {
        Log2.error(t);
    }
}
