/*
 * Shared singleton error callback: casts the argument to Throwable and writes it to Timber's debug
 * log, returning Unit; a non-Throwable argument throws ClassCastException.
 */
package app.publications3;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;
import timber.log.Timber;

/**
 * Handles errors by logging them.
 */
public final class ErrorLogHandler2 extends Lambda implements Function1 {
    public static final ErrorLogHandler2 INSTANCE = new ErrorLogHandler2();

    public ErrorLogHandler2() {
        super(1);
    }

    @Override
    public final Object invoke(Object o) {
        Throwable throwable = (Throwable) o;
        Timber.Forest.d(throwable);
        return Unit.INSTANCE;
    }
}
