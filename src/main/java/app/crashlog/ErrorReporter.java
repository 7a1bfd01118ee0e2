package app.crashlog;

/** Reports a non-fatal error to the crash reporting backend. */
public interface ErrorReporter {

    void report(Throwable e);

    /** Records a non-fatal error; the same as {@link #report}. */
    default void recordException(Throwable e) {
        report(e);
    }
}
