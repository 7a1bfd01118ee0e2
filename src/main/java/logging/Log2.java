package logging;

import timber.log.Timber;

/**
 * The app's logging facade over Timber. The static helpers log a caught throwable in one call; the
 * shared {@link Logger} takes a one-shot tag ({@link Logger#setTag}/{@link Logger#tag}) that applies
 * to the next line it logs, as Timber's own tag does.
 */
public final class Log2 {

    /** The shared logger. {@link #a}, {@link #tree} and {@link #INSTANCE} are the same object. */
    public static final Tree logger = new Tree();
    public static final Tree a = logger;
    public static final Tree tree = logger;
    public static final Tree INSTANCE = logger;

    private Log2() {
    }

    /** Logs a caught throwable at error priority. */
    public static void error(Throwable t) {
        Timber.e(t);
    }

    public static void logError(Throwable t) {
        Timber.e(t);
    }

    public static void logException(Throwable t) {
        Timber.e(t);
    }

    public static void logThrowable(Throwable t) {
        Timber.e(t);
    }

    /** Reports a throwable that should not have happened. */
    public static void report(Throwable t) {
        Timber.e(t);
    }

    /** Logs a throwable that is expected now and then, at debug priority. */
    public static void log(Throwable t) {
        Timber.d(t);
    }

    public static void i(String message) {
        Timber.i(message);
    }

    /** Sets the tag of the next logged line and returns the shared logger. */
    public static Logger tag(String tag) {
        Timber.tag(tag);
        return logger;
    }

    /** The shared logger with the tag set for its next line. */
    public static Logger getLogger(String tag) {
        Timber.tag(tag);
        return logger;
    }

    public static class Logger {

        public void setTag(String tag) {
            Timber.tag(tag);
        }

        public void tag(String tag) {
            Timber.tag(tag);
        }

        /** Tags the lines logged for one section of work, such as one state being processed. */
        public void beginSection(String name) {
            Timber.tag(name);
        }

        public void log(String message) {
            Timber.d(message);
        }

        public void log(String tag, String message) {
            Timber.tag(tag);
            Timber.d(message);
        }

        public void log(Throwable t) {
            Timber.d(t);
        }

        public void logMessage(String message) {
            Timber.d(message);
        }

        public void verbose(String message) {
            Timber.v(message);
        }

        public void info(String message) {
            Timber.i(message);
        }

        public void warn(String message) {
            Timber.w(message);
        }

        public void debug(String message) {
            Timber.d(message);
        }

        public void debug(Throwable t) {
            Timber.d(t);
        }

        public void d(Throwable t) {
            Timber.d(t);
        }

        public void error(Throwable t) {
            Timber.e(t);
        }

        public void error(Throwable t, String message, Object... args) {
            Timber.e(t, message, args);
        }

        public void error(String message, Object... args) {
            Timber.e(message, args);
        }

        public void e(Throwable t, String message, Object... args) {
            Timber.e(t, message, args);
        }

        public void errorWithCause(Throwable t, String message) {
            Timber.e(t, message);
        }

        public void exception(Throwable t) {
            Timber.e(t);
        }

        public void logException(Throwable t) {
            Timber.e(t);
        }

        public void logThrowable(Throwable t) {
            Timber.e(t);
        }

        public void report(Throwable t) {
            Timber.e(t);
        }
    }

    /** The type of {@link #tree} and {@link #INSTANCE}. */
    public static final class Tree extends Logger {
    }
}
