package logging;

/** The app logger as seen by background tasks (see {@link Log2}). */
public final class AppLog {

    /** The logger type; its one-shot tag applies to the next line logged. */
    public static final class Logger extends Log2.Logger {
    }

    public static final Logger logger = new Logger();
    public static final Logger tree = logger;

    private AppLog() {
    }

    /** Logs a caught throwable at error priority. */
    public static void error(Throwable t) {
        Log2.error(t);
    }
}
