package app.crashlog;

/** Reports a non-fatal error to the crash reporting backend. */
public interface ErrorReporter {

    void report(Throwable e);
}
