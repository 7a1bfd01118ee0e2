package logging;

/** Short access to the shared app logger (see {@link Log2}). */
public final class Log {

    public static final Log2.Tree logger = Log2.logger;
    public static final Log2.Tree tree = Log2.logger;
    public static final Log2.Tree INSTANCE = Log2.logger;

    private Log() {
    }

    /** Logs a caught throwable at error priority. */
    public static void error(Throwable t) {
        Log2.error(t);
    }
}
